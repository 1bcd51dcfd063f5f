/*
 * Collects standalone helpers: reflection utilities over kotlin-reflect's internal type model
 * (flexible-type bounds, JVM erasure of classifiers, property names derived from accessor names),
 * protobuf extension readers, and Fragment dialog builders that turn string resources into text
 * before handing the dialog to the navigator. It also holds Koin lookups for the Android context,
 * byte-range and argument checks that throw on bad input, and thin wrappers over the standard
 * coroutine intrinsics. The functions call no other helper here, except that the dialog helpers
 * reuse each other and logFormatted calls AppHelpers.prefixedTag.
 */
@file:Suppress("INVISIBLE_REFERENCE") // jvmErasure reads kotlin-reflect's KTypeImpl.type, as kotlin-reflect does

package app.util

import android.app.Application
import android.content.Context
import android.graphics.drawable.VectorDrawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.fragment.app.Fragment
import kotlin.reflect.jvm.internal.impl.name.Name
import com.dorroVel.fismobile.R
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import dialog.MessageDialog
import dialog.SingleChoiceDialog
import org.koin.android.error.MissingAndroidContextException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import navigation.navigator
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import com.google.mlkit.common.sdkinternal.Cleaner
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.KTypeImpl
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.ExtendableMessage
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension
import kotlin.reflect.jvm.internal.impl.util.capitalizeDecapitalize.CapitalizeDecapitalizeKt
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted as createUnintercepted
import kotlin.coroutines.intrinsics.intercepted as interceptedBy
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import org.koin.core.scope.Scope

/**
 * For a flexible type such as a platform type, this yields its lower bound (for a Java String, the
 * non-null String); a simple type is returned as it is.
 */
inline val KotlinType.lowerBound: SimpleType
    get() = when (val unwrapped = unwrap()) {
        is FlexibleType -> unwrapped.lowerBound
        is SimpleType -> unwrapped
        else -> error("Unexpected type: $unwrapped")
    }

fun <M : ExtendableMessage<M>, T> M.getRepeatedExtensionAt(
    extension: GeneratedExtension<M, List<T>>,
    index: Int,
): T? {
    // Only the upper end of index is checked here: an index at or past the extension's count gives
    // null instead of reaching getExtension.
    return if (index < getExtensionCount(extension)) {
        this.getExtension(extension, index)
    } else null
}

/**
 * A type parameter is reduced through its bounds. For T : Comparable<T>, Number the class Number
 * is picked over the interface. A bound that is itself a type parameter recurses, and with no
 * bounds the result is Any::class.
 */
val KClassifier.jvmErasure
    get(): KClass<*> =
        when (this) {
            is KClass<*> -> this
            is KTypeParameter -> {
                // Prefer a bound that is a class rather than an interface or an annotation
                (upperBounds.firstOrNull {
                    ((it as KTypeImpl).type.constructor.declarationDescriptor as? ClassDescriptor)?.kind?.let {
                            kind ->
                        kind != ClassKind.INTERFACE && kind != ClassKind.ANNOTATION_CLASS
                    } == true
                } ?: upperBounds.firstOrNull())?.let { bound ->
                    bound.classifier?.jvmErasure
                        ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $bound")
                } ?: Any::class
            }
            else -> {
                throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
            }
        }
/**
 * Stateless object: as a ComponentFactory it builds a new Cleaner on each create call, and as a
 * CookieJar it stores no cookies and sends none.
 */
object AppHelpers : ComponentFactory<Any>, CookieJar {
    /**
     * For example, "Loader" becomes "TransportRuntime.Loader".
     */
    fun prefixedTag(name: String) = "TransportRuntime.$name"

    override fun create(container: ComponentContainer): Any {
        // The cleaner runs its queue on a daemon thread, so it never keeps the process alive.
        val cleaner = Cleaner.create()
        return cleaner
    }

    override fun saveFromResponse(url: HttpUrl, items: List<Cookie>) {}
    override fun loadForRequest(url: HttpUrl): List<Cookie> = emptyList()

    fun noOp() {}
}

/**
 * Below API 26 (O) this walks the whole view tree depth-first and invalidates each ImageView whose
 * drawable is a VectorDrawable; on API 26 and up, and for a null view, it does nothing.
 */
fun View?.invalidateVectorDrawables() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        return
    }
    if (this == null) {
        return
    }
    if (this is ImageView && drawable is VectorDrawable) {
        invalidate()
    }
    if (this is ViewGroup) {
        children.forEach { it.invalidateVectorDrawables() }
    }
}

/**
 * The counterpart of lowerBound: a platform String yields its upper bound, the nullable String?.
 */
inline val KotlinType.upperBound: SimpleType
    get() = when (val unwrapped = unwrap()) {
        is FlexibleType -> unwrapped.upperBound
        is SimpleType -> unwrapped
        else -> error("Unexpected type: $unwrapped")
    }

/**
 * Only ASCII A to Z count as upper case, so accented capitals and digits are not upper case here.
 */
private fun String.isUpperCaseCharAt(index: Int) = this[index] in 'A'..'Z'

internal fun Name.getPropertyName(
    getterPrefix: String,
    setterPrefix: String? = null,
    capitalizeFirstChar: Boolean = true,
): Name? {
    if (isSpecial) return null
    val identifier = identifier
    // The name must start with the prefix and have at least one more character that is not a
    // lower-case letter, so with prefix "get", both "get" and "getter" give null.
    if (!identifier.startsWith(getterPrefix)) return null
    if (identifier.length == getterPrefix.length) return null
    if (identifier[getterPrefix.length] in 'a'..'z') return null
    var strip = identifier.removePrefix(getterPrefix)
    // With a setter prefix the stripped part is kept as is, so "getName" with prefixes "get" and
    // "set" gives "setName".
    if (setterPrefix != null) return Name.identifier(setterPrefix + strip)
    else if (!capitalizeFirstChar) return this
    if (strip.isNotEmpty() && strip.isUpperCaseCharAt(0)) {
        // With two or more leading capitals, all but the last of the leading run are lower-cased:
        // "URLValue" becomes "urlValue", "AB1" becomes "aB1", and an all-capital "URL" becomes
        // "url".
        if (strip.length != 1 && strip.isUpperCaseCharAt(1)) {
            // Lower-case the leading upper-case run, except the letter that starts the next word
            strip =
                strip.indices.firstOrNull { !strip.isUpperCaseCharAt(it) }?.let { index ->
                    CapitalizeDecapitalizeKt.toLowerCaseAsciiOnly(strip.substring(0, index - 1)) + strip.substring(index - 1)
                } ?: CapitalizeDecapitalizeKt.toLowerCaseAsciiOnly(strip)
        } else if (strip[0] in 'A'..'Z') {
            strip = "${strip[0].lowercaseChar()}${strip.substring(1)}"
        }
    }
    // The result is rejected if it is not a valid identifier.
    if (!Name.isValidIdentifier(strip)) return null
    return Name.identifier(strip)
}


fun Fragment.showMessageDialog(
    @StringRes title: Int? = null,
    @StringRes message: Int? = null,
    @StringRes buttons: IntArray,
    dismissOnClick: Boolean = true,
    cancelable: Boolean = true,
    callback: ((Int) -> Unit)? = null,
) {
    val context = requireContext()
    // Buttons are turned into strings in the given order before being passed as varargs.
    val buttons = buttons.map { context.getString(it) }.toTypedArray()
    navigator.show(
        MessageDialog.create(
            title?.let { context.getString(it) },
            message?.let { context.getString(it) },
            *buttons,
            dismissOnClick = dismissOnClick,
            cancelable = cancelable,
            callback = callback
        ),
        true
    )
}

fun Fragment.showDefaultMessageDialog(
    @StringRes title: Int? = null,
    @StringRes message: Int? = null,
    cancelable: Boolean = true,
    callback: ((Int) -> Unit)? = null,
) {
    // Uses a single OK button and the default of dismissing on click.
    this.showMessageDialog(title, message, intArrayOf(R.string.ok), cancelable = cancelable, callback = callback)
}

fun Fragment.showOkDialog(
    title: String? = null,
    message: String? = null,
    cancelable: Boolean = true,
    callback: ((Int) -> Unit)? = null,
) {
    val context = requireContext()
    navigator.show(
        MessageDialog.create(title, message, context.getString(R.string.ok), cancelable = cancelable, callback = callback),
        true
    )
}

fun Fragment.showSingleChoiceDialog(
    title: Int?,
    choicesRes: Int,
    choices: List<String>,
    selected: String?
): SingleChoiceDialog {
    val context = requireContext()
    // Each choice keeps its raw value as the first element and, as the second, the text formatted
    // from choicesRes with the value as its argument.
    val choices = choices.map { Pair(it, context.getString(choicesRes, it)) }
    // The preselected entry is matched on the raw value; if none matches, nothing is preselected.
    val choice = choices.firstOrNull { it.first == selected }
    val dialog = SingleChoiceDialog.create(title?.let { context.getString(it) }, choices, choice)
    navigator.show(dialog, true)
    // The dialog is returned after being shown, so the caller can still attach to it.
    return dialog
}

fun Fragment.showListDialog(
    title: Int?,
    items: List<Pair<String, String>>,
    selected: Pair<String, String>?
): SingleChoiceDialog {
    val context = requireContext()
    val dialog = SingleChoiceDialog.create(title?.let { context.getString(it) }, items, selected)
    navigator.show(dialog, true)
    return dialog
}

/**
 * Any exception from the Koin lookup is turned into MissingAndroidContextException.
 */
fun Scope.resolveApplication(): Application = try {
    get<Application>(Application::class, null, null)
} catch (e: Exception) {
    throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
}

fun Scope.resolveContext(): Context = try {
    get<Context>(Context::class, null, null)
} catch (e: Exception) {
    throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
}
internal fun ByteArray.rangeEquals(
  aOffset: Int,
  b: ByteArray,
  bOffset: Int,
  byteCount: Int
): Boolean {
  // No bounds are checked: callers must keep both ranges inside their arrays, or indexing throws
  // ArrayIndexOutOfBoundsException. A byteCount of zero gives true.
  for (i in 0 until byteCount) {
    if (this[i + aOffset] != b[i + bOffset]) return false
  }
  return true
}

internal fun checkArgument(expression: Boolean) {
  // Throws with no message, so the failing call site is known only from the stack trace.
  if (!expression) {    throw IllegalArgumentException()  }
}

internal fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
  // (offset or byteCount) is negative if either value is negative. Comparing size - offset avoids
  // the overflow that offset + byteCount could hit; for example, size 10, offset 4 and byteCount 7
  // fail because 6 < 7.
  if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
    throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
  }
}

fun <T> (suspend () -> T).createCoroutineUnintercepted(
    completion: Continuation<T>
): Continuation<Unit> {
    // The returned continuation runs the block only when resumed with Unit, and no interceptor is
    // applied, so it runs on the thread that resumes it unless intercepted() is called first.
    return createUnintercepted(completion)
}

fun <R, T> invoke(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
): Continuation<Unit> {
    // Same as the wrapper above, but the block runs with receiver as its this.
    return block.createUnintercepted(receiver, completion)
}

internal fun logFormatted(tag: String, format: String, arg: Any?) {
  AppHelpers.prefixedTag(tag)
  String.format(format, arg)
}

fun <M> Iterable<M>.unionOfNames(): HashSet<Name>? where M : MemberScope {
  val names = HashSet<Name>()
  for (scope in this) {
    // As soon as any scope reports no classifier-name set, the whole result is null; an empty
    // iterable gives an empty set.
    names.addAll(scope.getClassifierNames() ?: return null)
  }
  return names
}

inline fun <M, T> M.getExtensionOrNull(
  extension: GeneratedExtension<M, T>
): T? where M : ExtendableMessage<M> {
  // hasExtension is checked first so an absent extension gives null rather than the extension's
  // default value.
  return if (hasExtension(extension)) getExtension(extension) else null
}

inline val KotlinType.isFlexible: Boolean get() = unwrap() is FlexibleType

fun <T> Continuation<T>.intercepted(): Continuation<T> {
  // The intercepted continuation is built once and cached on the continuation; with no
  // interceptor in the context, the continuation itself is returned.
  return interceptedBy()
}
