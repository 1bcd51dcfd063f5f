package androidx.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Stand-in for databinding-runtime's DataBindingUtil (that artifact isn't served): the app's
 * binding classes are hand-written, each with a static `bind(View)`, which these call.
 */
object DataBindingUtil {
    inline fun <reified T> bind(view: View): T? = T::class.java.getMethod("bind", View::class.java).invoke(null, view) as T?

    inline fun <reified T> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T =
        bind<T>(inflater.inflate(layoutId, parent, attachToParent))!!
}
