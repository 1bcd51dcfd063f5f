/*
 * Groups static helpers for navigation options, Kotlin reflection type descriptors, index checks,
 * Koin scope lookup, WebView loading, CameraX executors and small collections, and also acts as a
 * Gson object constructor, a Firebase component factory and an OkHttp authenticator. The
 * descriptor helpers call one another: hasUpperBoundWith relies on containsTypeConstructor, and
 * collectBoundTypes and containsTypeConstructor recurse through type arguments. Shared state lives
 * in the two mutable fields and in the static singleton fields of the CameraX executor classes,
 * which are filled lazily on first call.
 */
package app.types

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.camera.core.impl.utils.executor.DirectExecutor
import androidx.camera.core.impl.utils.executor.HandlerScheduledExecutorService
import androidx.camera.core.impl.utils.executor.IoExecutor
import androidx.camera.core.impl.utils.executor.MainThreadExecutor
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import app.common.Dispatcher
import app.loading.ScopeHolderViewModel
import app.loading.ScopeHolderViewModelFactory
import com.google.common.base.Strings
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.google.mlkit.common.sdkinternal.Cleaner
import com.google.mlkit.common.sdkinternal.CloseGuard
import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.error.NoScopeDefFoundException
import org.koin.core.logger.Level
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import java.io.FileNotFoundException
import java.util.Collections

object TypeUtils : ObjectConstructor<Any>, ComponentFactory<Any>, Authenticator {

    /**
     * Starts null and is exposed to Java callers as a plain static field.
     */
    @JvmField
    var sharedState: SharedState? = null

    @JvmField
    var dispatcher: Dispatcher? = null

    /**
     * Creates options by applying [block] to a new builder.
     *
     * @param block A lambda function that configures the builder.
     * @return The built options.
     */
    @JvmStatic
    fun build(block: NavOptionsBuilder.() -> Unit): NavOptions = navOptions(block)

    // Replaces the arguments of every bound whose constructor has parameters with star projections.
    @JvmStatic
    fun replaceArgumentsWithStarProjections(type: KotlinType): UnwrappedType {
        // For a flexible type the lower and upper bounds are rewritten separately and rebuilt,
        // while a constructor with no parameters or no declaration descriptor is left alone; for
        // example List<String> becomes List<*>. Any other unwrapped kind makes error throw
        // IllegalStateException.
        val unwrapped: UnwrappedType = type.unwrap()
        val result: UnwrappedType = when (unwrapped) {
            is FlexibleType -> {
                var lower: SimpleType = unwrapped.lowerBound
                if (lower.constructor.parameters.isNotEmpty() && lower.constructor.declarationDescriptor != null) {
                    lower = TypeSubstitutionKt.replace(lower, lower.constructor.parameters.map { StarProjectionImpl(it) }, lower.attributes)
                }
                var upper: SimpleType = unwrapped.upperBound
                if (upper.constructor.parameters.isNotEmpty() && upper.constructor.declarationDescriptor != null) {
                    upper = TypeSubstitutionKt.replace(upper, upper.constructor.parameters.map { StarProjectionImpl(it) }, upper.attributes)
                }
                KotlinTypeFactory.flexibleType(lower, upper)
            }
            is SimpleType -> {
                var simple: UnwrappedType = unwrapped
                if (simple.constructor.parameters.isNotEmpty() && simple.constructor.declarationDescriptor != null) {
                    simple = TypeSubstitutionKt.replace(unwrapped, unwrapped.constructor.parameters.map { StarProjectionImpl(it) }, unwrapped.attributes)
                }
                simple
            }
            else -> error("Unexpected type: $unwrapped")
        }

        // Copies the enhancement of the unwrapped input onto the rewritten type, so it is not lost
        // by the replacement.
        return TypeWithEnhancementKt.inheritEnhancement(result, unwrapped)
    }


    /**
     * Valid indexes run from 0 to size - 1; for index 5 and size 3 the message is "index (5) must
     * be less than size (3)".
     */
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {

        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException(
                if (index < 0) {
                    Strings.lenientFormat("%s (%s) must not be negative", "index", index)
                } else if (size < 0) {
                    // Only reached with a non-negative index, so a negative size raises
                    // IllegalArgumentException instead of an index message.
                    throw IllegalArgumentException("negative size: $size")
                } else {  // index >= size
                    Strings.lenientFormat(
                        "%s (%s) must be less than size (%s)",
                        "index",
                        index,
                        size
                    )
                }
            )
        }
    }

    /**
     * Builds the message only and throws nothing itself, except IllegalArgumentException for a
     * negative size when the index is not negative.
     */
    @JvmStatic
    fun badPositionIndex(desc: String, index: Int, size: Int): String {
        return if (index < 0) {
            Strings.lenientFormat("%s (%s) must not be negative", desc, index)
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {  // index > size
            Strings.lenientFormat(
                "%s (%s) must not be greater than size (%s)",
                desc,
                index,
                size
            )
        }
    }

    /**
     * Position indexes may equal size, so index 3 with size 3 passes, unlike checkElementIndex.
     */
    @JvmStatic
    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(badPositionIndex("index", index, size))
        }
    }

    @JvmStatic
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        // A range is valid when 0 <= start <= end <= size; start 2, end 1, size 5 reaches the last
        // branch and reports "end index (1) must not be less than start index (2)".
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start < 0 || start > size) {
                    badPositionIndex("start index", start, size)
                } else if (end < 0 || end > size) {
                    badPositionIndex("end index", end, size)
                } else {
                    Strings.lenientFormat(
                        "end index (%s) must not be less than start index (%s)",
                        end,
                        start
                    )
                }
            )
        }
    }

    /**
     * Searches the type and, depth first, its arguments for a use of typeConstructor; for Map<K,
     * List<T>> searched for T, K fails and List<T> recurses to T and returns true.
     */
    @JvmStatic
    fun containsTypeConstructor(
        type: KotlinType,
        typeConstructor: TypeConstructor,
        shouldIncludeTypeParameterAsTypeConstructor: Set<TypeParameterDescriptor>?
    ): Boolean {
        return if (type.constructor == typeConstructor) {
            true
        } else {
            val declarationDescriptor = type.constructor.declarationDescriptor
            // When the classifier cannot declare type parameters, parameters stays null, so no
            // argument can be skipped by the set and only star projections are skipped.
            val declaration = declarationDescriptor as? ClassifierDescriptorWithTypeParameters
            val parameters: List<TypeParameterDescriptor>? = declaration?.declaredTypeParameters
            type.arguments.withIndex().any { (index, argument) ->
                val typeParameter: TypeParameterDescriptor? = parameters?.getOrNull(index)
                val typeParameterIsShouldNotBeFlexible =
                    typeParameter != null && shouldIncludeTypeParameterAsTypeConstructor != null && shouldIncludeTypeParameterAsTypeConstructor.contains(
                        typeParameter
                    )
                // Star projections carry no type to search, and arguments for parameters in the
                // given set are deliberately not descended into.
                if (typeParameterIsShouldNotBeFlexible || argument.isStarProjection) {
                    false
                } else {
                    containsTypeConstructor(
                        argument.type,
                        typeConstructor,
                        shouldIncludeTypeParameterAsTypeConstructor
                    )
                }
            }
        }
    }

    /**
     * Builds new parameter descriptors for newOwner that keep each old parameter's index,
     * annotations, name, default-value flag, crossinline, noinline and source, but take the new
     * type and have no original.
     */
    @JvmStatic
    fun copyValueParameters(
        newValueParameterTypes: ArrayList<KotlinType>,
        oldValueParameters: List<ValueParameterDescriptor>,
        newOwner: CallableDescriptor
    ): ArrayList<ValueParameterDescriptorImpl> {
        // JVM assert only runs when assertions are enabled; otherwise zip pairs up to the shorter
        // list.
        assert(newValueParameterTypes.size == oldValueParameters.size)
        val pairs = newValueParameterTypes.zip(oldValueParameters)
        val res: ArrayList<ValueParameterDescriptorImpl> =
            ArrayList(
                pairs.size
            )

        pairs.forEach { pair ->
            val (newType, oldParameter) = pair

            // A vararg parameter needs its element type recomputed from the new array type, using
            // the built-ins of newOwner's module.
            val newValueParameterDescriptor =
                ValueParameterDescriptorImpl(
                    newOwner,  /* original = */
                    null,
                    oldParameter.index,
                    oldParameter.annotations,
                    oldParameter.name,  /* outType = */
                    newType,
                    oldParameter.declaresDefaultValue(),
                    oldParameter.isCrossinline,
                    oldParameter.isNoinline,
                    if (oldParameter.varargElementType != null
                    ) DescriptorUtilsKt.getModule(newOwner).builtIns.getArrayElementType(newType) else null, oldParameter
                        .source
                )

            res.add(newValueParameterDescriptor)
        }

        return res
    }


    /**
     * True when some upper bound refers back to the parameter itself, as in T : Comparable<T>,
     * and, if an expected constructor is given, that bound's constructor matches it.
     */
    @JvmStatic
    fun hasUpperBoundWith(
        typeParameterDescriptor: TypeParameterDescriptor,
        expectedTypeConstructor: TypeConstructor?,
        shouldIncludeTypeParameterAsTypeConstructor: Set<TypeParameterDescriptor>?
    ): Boolean {
        val upperBounds = typeParameterDescriptor.upperBounds
        if (upperBounds.isNotEmpty()) {
            for (upperBound in upperBounds) {
                if (containsTypeConstructor(
                        upperBound,
                        typeParameterDescriptor.defaultType.constructor,
                        shouldIncludeTypeParameterAsTypeConstructor
                    ) &&
                    (expectedTypeConstructor == null || upperBound.constructor == expectedTypeConstructor)
                ) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Adds to result the type parameters reachable from topType, in discovery order thanks to the
     * LinkedHashSet, stopping at the start parameter itself.
     */
    @JvmStatic
    fun collectBoundTypes(
        topType: KotlinType,
        startType: SimpleType,
        result: LinkedHashSet<TypeParameterDescriptor>,
        shouldIncludeTypeParameterAsTypeConstructor: Set<TypeParameterDescriptor>?
    ) {
        val declarationDescriptor = topType.constructor.declarationDescriptor
        if (declarationDescriptor is TypeParameterDescriptor) {
            // A different type parameter is recorded as a leaf; reaching the start parameter
            // instead expands its upper bounds.
            if (topType.constructor != startType.constructor) {
                result.add(declarationDescriptor)
            } else {
                // With start T bounded by Map<K, T>, the bound is walked, K is added and the inner
                // T is skipped, giving {K}.
                for (upperBound in declarationDescriptor.upperBounds) {
                    collectBoundTypes(
                        upperBound,
                        startType,
                        result,
                        shouldIncludeTypeParameterAsTypeConstructor
                    )
                }
            }
        } else {

            val declaration = declarationDescriptor as? ClassifierDescriptorWithTypeParameters
            val arguments = declaration?.declaredTypeParameters


            var argIndex = 0
            for (argument in topType.arguments) {

                val typeParameter = arguments?.getOrNull(argIndex)

                val typeParameterIsShouldNotBeFlexible =
                    typeParameter != null && (shouldIncludeTypeParameterAsTypeConstructor != null && shouldIncludeTypeParameterAsTypeConstructor.contains(
                        typeParameter
                    ))

                // Skipping descriptors already collected and the start constructor stops endless
                // recursion through self-referential bounds.
                if (!typeParameterIsShouldNotBeFlexible &&
                    !argument.isStarProjection &&
                    !result.contains(argument.type.constructor.declarationDescriptor) &&
                    argument.type.constructor != startType.constructor
                ) {

                    collectBoundTypes(
                        argument.type,
                        startType,
                        result,
                        shouldIncludeTypeParameterAsTypeConstructor
                    )
                }
                argIndex++
            }
        }
    }


    /**
     * Walks up the superclass chain until a class whose static scope is a LazyJavaStaticClassScope
     * is found.
     */
    @JvmStatic
    fun findContainingClassInfo(
        classDescriptor: ClassDescriptor
    ): LazyJavaStaticClassScope? {
        var superclass: ClassDescriptor? = null
        for (supertype in classDescriptor.defaultType.constructor.supertypes) {
            // Any is skipped since it is the implicit root, and interfaces are passed over because
            // only classes and enum classes qualify as superclass.
            if (KotlinBuiltIns.isAnyOrNullableAny(supertype)) {
                continue
            }
            val descriptor = supertype.constructor.declarationDescriptor
            if (DescriptorUtils.isClass(descriptor) || DescriptorUtils.isEnumClass(descriptor)) {
                superclass = descriptor as ClassDescriptor
                break
            }
        }


        // Returns null when no superclass exists; otherwise the elvis recurses into the superclass
        // when its static scope is of another kind.
        return if (superclass == null) null else superclass.staticScope as? LazyJavaStaticClassScope
            ?: findContainingClassInfo(
                superclass
            )
    }


    // Returns the view-model scope of this activity, creating the scope when it does not exist yet.
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun ComponentActivity.getActivityScope(): Scope {
        val koin: Koin = getKoin()
        // The id depends only on the activity class, so every instance of the same activity class
        // shares one scope id.
        val scopeId = "ViewModelScope:" + this::class.getFullName()
        val qualifier = TypeQualifier(this::class)
        val registry: ScopeRegistry = koin.scopeRegistry
        var scope: Scope? = koin.getScopeOrNull(scopeId)
        if (scope == null) {
            if (koin.logger.isAt(Level.DEBUG)) {
                koin.logger.debug("!- create scope - id:$scopeId q:$qualifier")
            }
            // A scope can only be created when a definition exists for this activity's type
            // qualifier; otherwise NoScopeDefFoundException is thrown.
            if (!registry.scopeDefinitions.contains(qualifier))
                throw NoScopeDefFoundException("No scope definition found for scopeName '$qualifier'")
            // The registry registers the scope's definitions and throws if the id already exists.
            scope = koin.createScope(scopeId, qualifier, this)
        }
        // ViewModelProvider returns an existing holder from the activity's store when one exists,
        // so the factory is only used on first access and later calls return the scope that holder
        // keeps.
        return ViewModelProvider(this, ScopeHolderViewModelFactory(scope))
            .get(ScopeHolderViewModel::class.java)
            .scope
    }


    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so this must
     * run while attached.
     */
    @JvmStatic
    fun Fragment.getFragmentScope(): Scope =
        requireActivity().getActivityScope()


    /**
     * True only for a companion object whose outer class id appears in the mapped companion set; a
     * null class id yields a null outer id.
     */
    @JvmStatic
    fun isMappedCompanionObject(classDescriptor: ClassDescriptor): Boolean {
        if (DescriptorUtils.isCompanionObject(classDescriptor)) {
            val classId = DescriptorUtilsKt.getClassId(classDescriptor)
            if (CompanionObjectMapping.INSTANCE.classIds.contains(classId?.outerClassId)) {
                return true
            }
        }
        return false
    }


    /*
     *   Extensions
     */
    @JvmStatic
    fun WebView.loadAssetUrl(assetPath: String) {
        // The helper probes the asset by opening and closing it, so any exception counts as
        // missing.
        if (hasAsset(assetPath)) {
            loadUrl("file:///android_asset/$assetPath")
        } else {
            throw FileNotFoundException("Unable to find asset $assetPath")
        }
    }

    /**
     * @param resId resource id for html data
     */
    private fun WebView.hasAsset(assetPath: String) =
        runCatching { context.assets.open(assetPath).close() }.isSuccess

    /**
     * Loads the string resource as inline HTML with no base URL or history URL, declaring UTF-8
     * encoding.
     */
    @JvmStatic
    fun WebView.loadHtmlResource(@StringRes resId: Int) =
        loadDataWithBaseURL(  /*  baseUrl = */
            null,
            resources.getString(resId),
            "text/html",
            Charsets.UTF_8.displayName(),  /* historyUrl = */
            null
        )

    /**
     * Falls back to the HTML string resource when the asset is missing or loadUrl throws.
     */
    @JvmStatic
    fun WebView.loadUrlOrFallback(
        @StringRes resId: Int,
        assetPath: String
    ) {
        if (hasAsset(assetPath)) {
            runCatching(block = {
                loadUrl("file:///android_asset/$assetPath")
            }).onFailure(action = {
                loadHtmlResource(resId)
            })
        } else {
            loadHtmlResource(resId)
        }
    }


    /**
     * Lazily creates the main-looper executor and caches it in the library class's static field.
     */
    @JvmStatic
    fun mainThreadExecutor(): HandlerScheduledExecutorService {
        if (MainThreadExecutor.sInstance == null) {
            synchronized(MainThreadExecutor::class.java) {
                // Checked again under the class lock so a thread that waited on the lock reuses
                // the instance another thread stored.
                if (MainThreadExecutor.sInstance == null) {
                    MainThreadExecutor.sInstance = HandlerScheduledExecutorService(Handler(Looper.getMainLooper()))
                }
            }
        }
        return MainThreadExecutor.sInstance
    }

    /**
     * Same lazy caching as the main-thread executor, applied to the direct executor field.
     */
    @JvmStatic
    fun defaultExecutor(): DirectExecutor {
        if (DirectExecutor.sDirectExecutor == null) {
            synchronized(DirectExecutor::class.java) {
                if (DirectExecutor.sDirectExecutor == null) {
                    DirectExecutor.sDirectExecutor = DirectExecutor()
                }
            }
        }
        return DirectExecutor.sDirectExecutor
    }

    /**
     * Same lazy caching, applied to the I/O executor field.
     */
    @JvmStatic
    fun workerExecutor(): IoExecutor {
        if (IoExecutor.sExecutor == null) {
            synchronized(IoExecutor::class.java) {
                if (IoExecutor.sExecutor == null) {
                    IoExecutor.sExecutor = IoExecutor()
                }
            }
        }
        return IoExecutor.sExecutor
    }

    @JvmStatic
    fun <T> newMutableList(vararg elements: T): ArrayList<T> {
        return if (elements.isEmpty()) ArrayList()
        else ArrayList(elements.asList())
    }

    /**
     * Zero elements map to the shared empty list and one element to an immutable singleton copy;
     * larger lists are returned as the same instance.
     */
    @JvmStatic
    fun <T> optimizeReadOnlyList(list: List<T>): List<T> =
        when (list.size) {
            0 -> emptyList()
            1 -> singletonList(list[0])
            else -> list
        }

    @JvmStatic
    fun replaceAnnotations(type: KotlinType, annotations: Annotations): KotlinType {
        // Returns the same instance when both annotation sets are empty, avoiding a new type
        // object.
        if (type.getAnnotations().isEmpty() && annotations.isEmpty()) {
            return type
        }
        // Replaces only the annotations inside the type attributes, keeping all other attributes.
        return type.unwrap().replaceAttributes(TypeAttributesKt.replaceAnnotations(type.attributes, annotations))
    }

    @JvmStatic
    fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

    /**
     * toSet keeps first-seen order and drops duplicates, so (1, 2, 1) gives [1, 2].
     */
    @JvmStatic
    fun <T> setOfElements(vararg elements: T): Set<T> =
        if (elements.size > 0) elements.toSet() else emptySet()

    @JvmStatic
    fun throwIndexOverflow() {
        throw ArithmeticException("Index overflow has happened.")
    }

    /**
     * Rethrows the exception held by an internal Result.Failure value; any other value, including
     * null, is ignored.
     */
    @JvmStatic
    @Suppress("INVISIBLE_REFERENCE")
    fun throwOnFailure(value: Any?) {
        if (value is Result.Failure) {
            throw value.exception
        }
    }

    @JvmStatic
    fun asTypeProjection(type: KotlinType): TypeProjectionImpl = TypeProjectionImpl(type)

    /**
     * Wraps the exception in the internal Result.Failure class that throwOnFailure recognises.
     */
    @JvmStatic
    @Suppress("INVISIBLE_REFERENCE")
    fun createFailure(exception: Throwable): Any = Result.Failure(exception)

    /**
     * When the parameter already declares the requested variance, the projection is made
     * invariant, so an out parameter with an out projection gives an invariant projection; a null
     * parameter keeps the requested kind.
     */
    @JvmStatic
    fun createProjection(type: KotlinType, projectionKind: Variance, typeParameter: TypeParameterDescriptor?): TypeProjectionImpl =
        TypeProjectionImpl(
            if (typeParameter?.variance == projectionKind) Variance.INVARIANT else projectionKind,
            type
        )

    @JvmStatic
    fun builtIns(type: KotlinType): KotlinBuiltIns = type.constructor.builtIns

    @JvmStatic
    fun List<*>.lastIndex(): Int {
        // Returns -1 for an empty list.
        return size - 1
    }

    // Prefers the first upper bound that is a class other than an interface or annotation class.
    @JvmStatic
    fun getRepresentativeUpperBound(typeParameter: TypeParameterDescriptor): KotlinType {
        // Falls back to the first bound when no bound is such a class; with no bounds at all,
        // first throws NoSuchElementException.
        assert(typeParameter.upperBounds.isNotEmpty())
        return typeParameter.upperBounds.firstOrNull { upperBound ->
            val classDescriptor = upperBound.constructor.declarationDescriptor as? ClassDescriptor
            classDescriptor != null &&
                classDescriptor.kind != ClassKind.INTERFACE &&
                classDescriptor.kind != ClassKind.ANNOTATION_CLASS
        } ?: typeParameter.upperBounds.first()
    }

    @JvmStatic
    fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)

    /**
     * asList wraps the vararg array rather than copying it.
     */
    @JvmStatic
    fun <T> listOfElements(vararg elements: T): List<T> =
        if (elements.size > 0) elements.asList() else emptyList()

    @JvmStatic
    fun <T> toArrayList(vararg elements: T): ArrayList<T> = elements.toCollection(ArrayList())

    @JvmStatic
    fun <T : Any> listOfNotNull(element: T?): List<T> =
        if (element != null) singletonList(element) else emptyList()


    /**
     * Returning null tells OkHttp not to retry with credentials, so the challenge response is
     * delivered as is.
     */
    override fun authenticate(
        route: Route?,
        response: Response,
    ): Request? = null

    /**
     * Each call yields a new empty map for Gson to fill.
     */
    override fun construct(): Any = LinkedTreeMap<Any, Any>()

    override fun create(container: ComponentContainer): Any {

        // Requires a Cleaner component registered in the container, which is passed to the
        // CloseGuard factory.
        val cleaner = container.get(Cleaner::class.java)

        return CloseGuard.Factory(cleaner)
    }
}
