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
import be.Name
import com.dorroVel.fismobile.R
import dd.ClassDescriptor
import dd.ClassKind
import dialog.MessageDialog
import dialog.SingleChoiceDialog
import fg.MissingAndroidContextException
import jc.BaseContinuationImpl
import jc.ContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KTypeParameter
import le.MemberScope
import navigation.navigator
import nc.KotlinReflectionInternalError
import oa.Cleaner
import app.types.substitution.FlexibleType
import app.types.substitution.KotlinType
import app.types.substitution.SimpleType
import xc.KTypeImpl
import y9.ComponentContainer
import y9.ComponentFactory
import ce.GeneratedMessageLite.ExtendableMessage
import ce.GeneratedMessageLite.GeneratedExtension

inline val KotlinType.lowerBound: SimpleType
    get() = when (val unwrapped = unwrap()) {
        is FlexibleType -> unwrapped.lowerBound
        is SimpleType -> unwrapped
    }

fun <M : ExtendableMessage<M>, T> M.getRepeatedExtensionAt(
    extension: GeneratedExtension<M, List<T>>,
    index: Int,
): T? {
    // An index at or past the extension count yields null instead of reaching getExtension.
    return if (index < getExtensionCount(extension)) {
        this.getExtension(extension, index)
    } else null
}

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
object AppHelpers : ComponentFactory<Any>, qf.j_2 {
    fun prefixedTag(name: String) = "TransportRuntime.$name"

    override fun create(container: ComponentContainer): Any {
        val cleaner = Cleaner()
        val reference = oa.n_2(cleaner, cleaner.a, cleaner.b)
        cleaner.b.add(reference)
        // The reference is registered before the thread starts. The thread is a daemon so it never
        // keeps the process alive.
        val thread = Thread(i7.e_2(3, cleaner.a, cleaner.b), "MlKitCleaner")
        thread.isDaemon = true
        thread.start()
        return cleaner
    }

    override fun a(url: qf.q_2, items: List<*>) {}
    override fun b(url: qf.q_2) {}

    fun noOp() {}
}

fun View?.invalidateVectorDrawables() {
    // Nothing is done on API 26 and up. Below it, vector drawables in image views are invalidated
    // throughout the subtree.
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

inline val KotlinType.upperBound: SimpleType
    get() = when (val unwrapped = unwrap()) {
        is FlexibleType -> unwrapped.upperBound
        is SimpleType -> unwrapped
    }

internal fun Name.getPropertyName(
    getterPrefix: String,
    setterPrefix: String? = null,
    capitalizeFirstChar: Boolean = true,
): Name? {
    if (isSpecial) return null
    val identifier = identifier
    if (!identifier.startsWith(getterPrefix)) return null
    if (identifier.length == getterPrefix.length) return null
    // A lower-case letter right after the prefix means the prefix is only the start of a word. For
    // example, "issue" with prefix "is" yields null.
    if (identifier[getterPrefix.length] in 'a'..'z') return null
    var strip = identifier.removePrefix(getterPrefix)
    // When a setter prefix is given, it replaces the getter prefix with no case change. "getFoo"
    // with "set" gives "setFoo".
    if (setterPrefix != null) return Name.identifier(setterPrefix + strip)
    else if (!capitalizeFirstChar) return this
    if (strip.isNotEmpty() && strip.isUpperCaseCharAt(0)) {
        // Lower-cases the leading capitals but keeps the last one, because it starts the next
        // word. "URLValue" gives "urlValue", and an all-capital "URL" gives "url".
        if (strip.length != 1 && strip.isUpperCaseCharAt(1)) {
            // Lower-case the leading upper-case run, except the letter that starts the next word
            strip =
                strip.indices.firstOrNull { !strip.isUpperCaseCharAt(it) }?.let { index ->
                    strip.substring(0, index - 1).toLowerCaseAsciiOnly() + strip.substring(index - 1)
                } ?: strip.toLowerCaseAsciiOnly()
        } else if (strip[0] in 'A'..'Z') {
            strip = "${strip[0].lowercaseChar()}${strip.substring(1)}"
        }
    }
    // A stripped result that is not a valid identifier yields null rather than a bad name.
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
    val c = requireContext()
    // Strings are resolved with the fragment's context. requireContext throws if the fragment is
    // detached.
    val buttons = buttons.map { c.getString(it) }.toTypedArray()
    navigator.show(
        MessageDialog.create(
            title?.let { c.getString(it) },
            message?.let { c.getString(it) },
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
    this.showMessageDialog(title, message, intArrayOf(R.string.ok), cancelable = cancelable, callback = callback)
}

fun Fragment.showOkDialog(
    title: String? = null,
    message: String? = null,
    cancelable: Boolean = true,
    callback: ((Int) -> Unit)? = null,
) {
    val c = requireContext()
    navigator.show(
        MessageDialog.create(title, message, c.getString(R.string.ok), cancelable = cancelable, callback = callback),
        true
    )
}

fun Fragment.showSingleChoiceDialog(
    title: Int?,
    choicesRes: Int,
    choices: List<String>,
    selected: String
): SingleChoiceDialog {
    val c = requireContext()
    val choices = choices.map { Pair(it, c.getString(choicesRes, it)) }
    // A selected value that is not in the list leaves no choice preselected.
    val choice = choices.firstOrNull { it.first == selected }
    val dialog = SingleChoiceDialog.create(title?.let { c.getString(it) }, choices, choice)
    navigator.show(dialog, true)
    return dialog
}

fun Fragment.showListDialog(
    title: Int?,
    items: List<Pair<String, String>>,
    selected: Pair<String, String>
): SingleChoiceDialog {
    val c = requireContext()
    val dialog = SingleChoiceDialog.create(title?.let { c.getString(it) }, items, selected)
    navigator.show(dialog, true)
    return dialog
}

fun sg.a_2.resolveApplication(): Application = try {
    // Any failure to resolve becomes a MissingAndroidContextException.
    b(null, Application::class, null) as Application
} catch (e: Exception) {
    throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
}

fun sg.a_2.resolveContext(): Context = try {
    b(null, Context::class, null) as Context
} catch (e: Exception) {
    throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
}
internal fun ByteArray.rangeEquals(
  aOffset: Int,
  b: ByteArray,
  bOffset: Int,
  byteCount: Int
): Boolean {
  // The caller must keep both ranges in bounds. A byteCount of zero always returns true.
  for (i in 0 until byteCount) {
    if (this[i + aOffset] != b[i + bOffset]) return false
  }
  return true
}

internal fun checkArgument(expression: Boolean) {
  if (!expression) {    throw IllegalArgumentException()  }
}

internal fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
  // The bitwise "or" of offset and byteCount is negative when either one is, so both get checked
  // in one test. Comparing size - offset with byteCount avoids the overflow that offset +
  // byteCount could hit. With size=10, offset=4 and byteCount=7, the remaining 6 is less than 7,
  // so this throws.
  if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
    throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
  }
}

fun <T> (suspend () -> T).createCoroutineUnintercepted(
    completion: Continuation<T>
): Continuation<Unit> {
    // Compiled suspend lambdas create their continuation directly. Other functions are wrapped,
    // and an EmptyCoroutineContext, matched by identity, gets the lighter wrapper.
    return if (this is BaseContinuationImpl)
        create(completion)
    else {
        val context = completion.context
        if (context === EmptyCoroutineContext)
            ic.b_2(this, completion)
        else
            ic.c_2(completion, context, this)
    }
}

fun <R, T> invoke(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
): Continuation<Unit> {
    return if (block is BaseContinuationImpl) block.create(receiver, completion)
    else {
        val context = completion.context
        if (context === EmptyCoroutineContext)
            ic.d_2(block, receiver, completion)
        else
            ic.e_2(completion, context, block, receiver)
    }
}

internal fun logFormatted(tag: String, format: String, arg: Any?) {
  AppHelpers.prefixedTag(tag)
  String.format(format, arg)
}

fun <M> Iterable<M>.unionOfNames(): HashSet<Name>? where M : MemberScope {
  val names = HashSet<Name>()
  for (scope in this) {
    // If any scope cannot list its classifier names, the whole union is null. An empty iterable
    // gives an empty set.
    names.addAll(scope.getClassifierNames() ?: return null)
  }
  return names
}

inline fun <M, T> M.getExtensionOrNull(
  extension: GeneratedExtension<M, T>
): T? where M : ExtendableMessage<M> {
  return if (hasExtension(extension)) getExtension(extension) else null
}

inline val KotlinType.isFlexible: Boolean get() = unwrap() is FlexibleType

fun <T> Continuation<T>.intercepted(): Continuation<T> {
  var result: Continuation<T> = this
  (this as? ContinuationImpl)?.let { impl ->
    // The intercepted continuation is cached on the implementation
    var intercepted = impl.intercepted
    // The intercepted continuation is built once. With no interceptor in the context, the
    // implementation itself is cached.
    if (intercepted == null) {
      val created = impl.context[ContinuationInterceptor]?.
        interceptContinuation(impl) ?: impl
      impl.intercepted = created
      intercepted = created
    }
    @Suppress("UNCHECKED_CAST")
    result = intercepted as Continuation<T>
  }
  return result
}
