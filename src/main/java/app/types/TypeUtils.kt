package app.types

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.common.Dispatcher
import app.loading.ScopeHolderViewModel
import app.loading.ScopeHolderViewModelFactory
import com.google.common.base.Strings
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import dd.u0
import g8.vb_2
import gd.v0_2
import app.steps.i8_2
import app.types.substitution.h1_2
import app.types.substitution.i0_2
import app.types.substitution.i1_2
import app.types.substitution.m0_2
import app.types.substitution.x0_2
import app.types.substitution.z0_2
import java.io.FileNotFoundException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object TypeUtils : ObjectConstructor<Any>, y9.d_2, qf.b_2 {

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
    fun build(block: w1.a0_2.() -> Unit): w1.z_2 {
        val builder = w1.a0_2()
        builder.block()
        val optionsBuilder = builder.a
        optionsBuilder.a = builder.b
        optionsBuilder.b = false
        optionsBuilder.b(builder.c, false, builder.d)
        return optionsBuilder.a()
    }

    // Replaces the arguments of every bound whose constructor has parameters with star projections.
    @JvmStatic
    fun getAbbreviatedType(type: se.a0_2): h1_2 {
        val unwrapped: h1_2 = type.W0()
        val result: h1_2 = when (unwrapped) {
            is se.u_2 -> {
                var lower: i0_2 = unwrapped.h
                if (lower.T0().e().isNotEmpty() && lower.T0().c() != null) {
                    lower = vb_2.r(lower, lower.T0().e().map { m0_2(it) }, null, 2)
                }
                var upper: i0_2 = unwrapped.i
                if (upper.T0().e().isNotEmpty() && upper.T0().c() != null) {
                    upper = vb_2.r(upper, upper.T0().e().map { m0_2(it) }, null, 2)
                }
                se.b0_2.c(lower, upper)
            }
            is i0_2 -> {
                var simple: h1_2 = unwrapped
                if (simple.T0().e().isNotEmpty() && simple.T0().c() != null) {
                    simple = vb_2.r(unwrapped, unwrapped.T0().e().map { m0_2(it) }, null, 2)
                }
                simple
            }
        }

        // The result keeps the enhancement or attributes of the unwrapped input type, so a
        // flexible input stays flexible after the rewrite.
        return i8_2.h(result, unwrapped)
    }


    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {

        // A valid element index lies in [0, size), so for size 3 the index 3 is rejected while
        // checkPositionIndex would accept it.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException(
                if (index < 0) {
                    Strings.lenientFormat("%s (%s) must not be negative", "index", index)
                } else if (size < 0) {
                    // A negative size throws IllegalArgumentException from inside the message
                    // branch instead of IndexOutOfBoundsException.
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

    @JvmStatic
    fun checkPositionIndex(index: Int, size: Int) {
        // Position indexes may equal size, so for size 3 the values 0..3 pass, which allows an
        // insertion point after the last element.
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(badPositionIndex("index", index, size))
        }
    }

    @JvmStatic
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        // Start is checked before end, so when both are out of range the message names only the
        // start index.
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

    @JvmStatic
    fun containsTypeConstructor(
        type: se.a0_2,
        typeConstructor: se.u0,
        shouldIncludeTypeParameterAsTypeConstructor: Set<u0>?
    ): Boolean {
        // Arguments that are star projections, or whose type parameter appears in the given set,
        // are never searched, so a match hidden inside them is not found.
        return if (type.T0() == typeConstructor) {
            true
        } else {
            val declarationDescriptor = type.T0().c()
            val declaration = declarationDescriptor as? dd.i_2
            val parameters: List<u0>? = declaration?.w()
            type.S0().withIndex().any { (index, argument) ->
                val typeParameter: u0? = parameters?.getOrNull(index)
                val typeParameterIsShouldNotBeFlexible =
                    typeParameter != null && shouldIncludeTypeParameterAsTypeConstructor != null && shouldIncludeTypeParameterAsTypeConstructor.contains(
                        typeParameter
                    )
                if (typeParameterIsShouldNotBeFlexible || argument.d()) {
                    false
                } else {
                    containsTypeConstructor(
                        argument.b(),
                        typeConstructor,
                        shouldIncludeTypeParameterAsTypeConstructor
                    )
                }
            }
        }
    }

    @JvmStatic
    fun copyValueParameters(
        newValueParameterTypes: ArrayList<se.a0_2>,
        oldValueParameters: List<dd.x0_2>,
        newOwner: dd.a_2
    ): ArrayList<v0_2> {
        // Types and old parameters are paired by position; if the sizes differ and assertions are
        // off, zip drops the extra entries silently.
        assert(newValueParameterTypes.size == oldValueParameters.size)
        val pairs = newValueParameterTypes.zip(oldValueParameters)
        val res: ArrayList<v0_2> =
            ArrayList(
                pairs.size
            )

        pairs.forEach { pair ->
            val (newType, oldParameter) = pair

            val newValueParameterDescriptor =
                v0_2(
                    newOwner,  /* original = */
                    null,
                    oldParameter.getIndex(),
                    oldParameter.getAnnotations(),
                    oldParameter.getName(),  /* outType = */
                    newType,
                    oldParameter.i0(),
                    oldParameter.A(),
                    oldParameter.I0(),
                    if (oldParameter.N() != null
                    ) ie.a_2.j(newOwner).r().g(newType) else null, oldParameter
                        .h()
                )

            res.add(newValueParameterDescriptor)
        }

        return res
    }


    @JvmStatic
    fun hasUpperBoundWith(
        typeParameterDescriptor: u0,
        expectedTypeConstructor: se.u0?,
        shouldIncludeTypeParameterAsTypeConstructor: Set<u0>?
    ): Boolean {
        val upperBounds = typeParameterDescriptor.getUpperBounds()
        if (upperBounds.isNotEmpty()) {
            for (upperBound in upperBounds) {
                // A bound counts only if it mentions the parameter's own default type constructor
                // and, when an expected constructor is given, is itself of that constructor.
                if (containsTypeConstructor(
                        upperBound,
                        typeParameterDescriptor.o().T0(),
                        shouldIncludeTypeParameterAsTypeConstructor
                    ) &&
                    (expectedTypeConstructor == null || upperBound.T0() == expectedTypeConstructor)
                ) {
                    return true
                }
            }
        }
        return false
    }


    @JvmStatic
    fun collectBoundTypes(
        topType: se.a0_2,
        startType: i0_2,
        result: LinkedHashSet<u0>,
        shouldIncludeTypeParameterAsTypeConstructor: Set<u0>?
    ) {
        val declarationDescriptor = topType.T0().c()
        if (declarationDescriptor is u0) {
            // A type parameter other than the starting one is recorded, while the starting one is
            // expanded through its own upper bounds.
            if (topType.T0() != startType.T0()) {
                result.add(declarationDescriptor)
            } else {
                for (upperBound in declarationDescriptor.getUpperBounds()) {
                    collectBoundTypes(
                        upperBound,
                        startType,
                        result,
                        shouldIncludeTypeParameterAsTypeConstructor
                    )
                }
            }
        } else {

            val declaration = declarationDescriptor as? dd.i_2
            val arguments = declaration?.w()


            var argIndex = 0
            for (t in topType.S0()) {

                val typeParameter = arguments?.getOrNull(argIndex)

                val typeParameterIsShouldNotBeFlexible =
                    typeParameter != null && (shouldIncludeTypeParameterAsTypeConstructor != null && shouldIncludeTypeParameterAsTypeConstructor.contains(
                        typeParameter
                    ))

                // Skipping constructors already in result and the starting constructor stops
                // endless recursion through self-referencing bounds.
                if (!typeParameterIsShouldNotBeFlexible &&
                    !t.d() &&
                    !result.contains(t.b().T0().c()) &&
                    t.b().T0() != startType.T0()
                ) {

                    collectBoundTypes(
                        t.b(),
                        startType,
                        result,
                        shouldIncludeTypeParameterAsTypeConstructor
                    )
                }
                // The counter moves even for skipped arguments so that it stays aligned with the
                // declaration's parameter list.
                argIndex++
            }
        }
    }


    @JvmStatic
    fun findContainingClassInfo(
        classDescriptor: dd.e_2
    ): pd.y_2? {
        // Only the first supertype that is a class or enum class is followed; interfaces are
        // passed over, and the any-type supertype is skipped.
        var superclass: dd.e_2? = null
        for (supertype in classDescriptor.o().T0().f()) {
            if (ad.j_2.y(supertype)) {
                continue
            }
            val descriptor = supertype.T0().c()
            if (ee.f_2.n(descriptor, dd.f_2.CLASS) || ee.f_2.n(descriptor, dd.f_2.ENUM_CLASS)) {
                superclass = descriptor as dd.e_2
                break
            }
        }


        // The walk climbs superclasses until one carries the wanted class info, and gives null at
        // the top of the chain.
        return if (superclass == null) null else superclass.z0() as? pd.y_2
            ?: findContainingClassInfo(
                superclass
            )
    }


    // Returns the view-model scope of this activity, creating the scope when it does not exist yet.
    @JvmStatic
    fun ComponentActivity.getActivityScope(): sg.a_2 {
        val koin: jg.a_2 = ce.x_2.g(this)
        // The scope id is built from the activity class, so all instances of one activity class
        // map to the same scope entry.
        val scopeId = "ViewModelScope:" + ug.a_2.a(this::class)
        val qualifier = rg.b_2(this::class)
        val registry: f7.l_2 = koin.a
        @Suppress("UNCHECKED_CAST")
        val scopes = registry.b as ConcurrentHashMap<String, sg.a_2>
        var scope: sg.a_2? = scopes[scopeId]
        if (scope == null) {
            if (jg.c_2.b.c(og.b_2.DEBUG)) {
                jg.c_2.b.a("!- create scope - id:$scopeId q:$qualifier")
            }
            @Suppress("UNCHECKED_CAST")
            val definition = (registry.a as ConcurrentHashMap<String, sg.c_2>)[qualifier.toString()]
                ?: throw mg.a_2("No scope definition found for scopeName '$qualifier'")
            val created = sg.a_2(scopeId, false, koin)
            created.b = definition
            definition.a?.forEach { beanDefinition: lg.b_2 ->
                created.a.b(beanDefinition)
                beanDefinition.a()
            }
            // The existence check runs after the beans are registered, so a scope added
            // concurrently under the same id makes this call throw.
            if (scopes[created.d] != null) {
                throw mg.b_2("A scope with id '${created.d}' already exists. Reuse or close it.", 1)
            }
            scopes[created.d] = created
            scope = created
        }
        // The scope is held by a ViewModel so that it outlives configuration changes of the
        // activity.
        return ViewModelProvider(this, ScopeHolderViewModelFactory(scope))
            .get(ScopeHolderViewModel::class.java)
            .scope
    }


    @JvmStatic
    fun Fragment.getFragmentScope(): sg.a_2 =
        requireActivity().getActivityScope()


    @JvmStatic
    fun isMappedCompanionObject(classDescriptor: dd.e_2): Boolean {
        if (ee.f_2.l(classDescriptor)) {
            val classId = ie.a_2.f(classDescriptor)
            if (ad.c_2.a.contains(classId?.g())) {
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
        // Assets that cannot be found throw before any URL is loaded.
        if (id.c_2.n0(assetPath)) {
            loadUrl("file:///android_asset/$assetPath")
        } else {
            throw FileNotFoundException("Unable to find asset $assetPath")
        }
    }

    /**
     * @param resId resource id for html data
     */
    @JvmStatic
    fun WebView.loadHtmlResource(@StringRes resId: Int) =
        loadDataWithBaseURL(  /*  baseUrl = */
            null,
            resources.getString(resId),
            "text/html",
            cf.a_2.a.displayName(),  /* historyUrl = */
            null
        )

    @JvmStatic
    fun WebView.loadUrlOrFallback(
        @StringRes resId: Int,
        assetPath: String
    ) {
        if (id.c_2.n0(assetPath)) {
            // If loading the asset URL throws, the HTML string resource is shown in its place.
            runCatching(block = {
                loadUrl("file:///android_asset/$assetPath")
            }).onFailure(onFailure = {
                loadHtmlResource(resId)
            })
        } else {
            loadHtmlResource(resId)
        }
    }


    @JvmStatic
    fun mainThreadExecutor(): y.b_2 {
        // Double-checked lock: the outer check avoids locking after the first call, the inner one
        // stops two threads from each creating an instance.
        if (y.f_2.a == null) {
            synchronized(y.f_2::class.java) {
                if (y.f_2.a == null) {
                    y.f_2.a = y.b_2(Handler(Looper.getMainLooper()))
                }
            }
        }
        return y.f_2.a
    }

    @JvmStatic
    fun defaultExecutor(): y.a_2 {
        if (y.a_2.g == null) {
            synchronized(y.a_2::class.java) {
                if (y.a_2.g == null) {
                    y.a_2.g = y.a_2()
                }
            }
        }
        return y.a_2.g
    }

    @JvmStatic
    fun workerExecutor(): y.e_2 {
        if (y.e_2.h == null) {
            synchronized(y.e_2::class.java) {
                if (y.e_2.h == null) {
                    y.e_2.h = y.e_2()
                }
            }
        }
        return y.e_2.h
    }

    @JvmStatic
    fun <T> newMutableList(vararg elements: T): ArrayList<T> {
        return if (elements.isEmpty()) ArrayList()
        else ArrayList(ec.f_2(elements, true))
    }

    @JvmStatic
    fun <T> optimizeReadOnlyList(list: List<T>): List<T> =
        when (list.size) {
            // Empty lists map to one shared empty instance and single-element lists to an
            // immutable singleton; longer lists are returned as they are.
            0 -> ec.x_2.g
            1 -> singletonList(list[0])
            else -> list
        }

    @JvmStatic
    fun replaceAnnotations(type: se.a0_2, annotations: ed.h_2): se.a0_2 {
        // The type is returned unchanged only when both the existing and the new annotations are
        // empty.
        if (type.getAnnotations().isEmpty() && annotations.isEmpty()) {
            return type
        }
        return type.W0().Z0(annotations)
    }

    @JvmStatic
    fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

    @JvmStatic
    fun <T> setOfElements(vararg elements: T): Set<T> =
        if (elements.size > 0) ec.k_2.V(elements) else ec.z_2.g

    @JvmStatic
    fun throwIndexOverflow() {
        throw ArithmeticException("Index overflow has happened.")
    }

    @JvmStatic
    fun throwOnFailure(value: Any?) {
        // A failure wrapper rethrows its stored exception; any other value is ignored.
        if (value is dc.k_2.a_2) {
            throw value.g
        }
    }

    @JvmStatic
    fun asTypeProjection(type: se.a0_2): z0_2 = z0_2(type)

    @JvmStatic
    fun createFailure(exception: Throwable): dc.k_2.a_2 = dc.k_2.a_2(exception)

    @JvmStatic
    fun createProjection(type: se.a0_2, projectionKind: i1_2, typeParameter: u0?): z0_2 =
        z0_2(
            type,
            if (typeParameter?.q() == projectionKind) i1_2.INVARIANT else projectionKind
        )

    @JvmStatic
    fun builtIns(type: se.a0_2): ad.j_2 = type.T0().r()

    @JvmStatic
    fun List<*>.lastIndex(): Int {
        // An empty list gives -1.
        return size - 1
    }

    // Prefers the first upper bound that is a class other than an interface or annotation class.
    @JvmStatic
    fun getRepresentativeUpperBound(typeParameter: u0): se.a0_2 {
        // The fallback to the first bound relies on there being at least one bound; with none,
        // first() throws.
        assert(typeParameter.getUpperBounds().isNotEmpty())
        return typeParameter.getUpperBounds().firstOrNull { upperBound ->
            val classDescriptor = upperBound.T0().c() as? dd.e_2
            classDescriptor != null &&
                classDescriptor.n() != dd.f_2.INTERFACE &&
                classDescriptor.n() != dd.f_2.ANNOTATION_CLASS
        } ?: typeParameter.getUpperBounds().first()
    }

    @JvmStatic
    fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)

    @JvmStatic
    fun <T> listOfElements(vararg elements: T): List<T> =
        if (elements.size > 0) ec.i_2.A(elements) else ec.x_2.g

    @JvmStatic
    fun <T> toArrayList(vararg elements: T): ArrayList<T> = ec.k_2.I(elements)

    @JvmStatic
    fun <T : Any> listOfNotNull(element: T?): List<T> =
        if (element != null) singletonList(element) else ec.x_2.g


    override fun a(
        call: qf.d0_2?,
        response: qf.a0_2,
    ) {
    }

    /**
     * Used as the object constructor, so every call builds a new empty linked map that keeps
     * insertion order.
     */
    override fun construct(): Any = LinkedTreeMap<Any, Any>()

    override fun d(container: y9.s_2): Any {

        val stuff = container.m(oa.h_2::class.java)

        return oa.d_2(stuff)
    }
}
