package views

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.loading.ViewExtensions

object ViewUtils {
    @JvmStatic fun show(view: View) = ViewExtensions.show(view)
    @JvmStatic fun hide(view: View) = ViewExtensions.hide(view)
    @JvmStatic fun setVisible(view: View, visible: Boolean) = ViewExtensions.setViewVisible(view, visible)

    /** Shows the text, or hides the view when there is none. */
    @JvmStatic
    fun setTextOrGone(view: TextView, text: CharSequence?) {
        view.text = text
        // Null or "" hides the view. Blank text such as " " is still shown.
        setVisible(view, !text.isNullOrEmpty())
    }

    /** Shows progress as first out of second (a share of the bar's max). */
    @JvmStatic
    fun bindProgress(bar: ProgressBar, progress: Pair<Number, Number>) {
        val total = progress.second.toDouble()
        // The result is truncated: 1 of 3 on a max of 100 gives 33, and 3 of 4 gives 75. A total
        // of zero or less shows 0 rather than dividing by it.
        bar.progress = if (total > 0) (bar.max * progress.first.toDouble() / total).toInt() else 0
    }
}
