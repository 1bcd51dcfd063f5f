package ui

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.util.showListDialog
import com.dorroVel.fismobile.R

object FragmentDialogs {
    /** A message with an optional title; its OK button runs [onOk]. */
    @JvmStatic
    @JvmOverloads
    fun showMessage(fragment: Fragment, @StringRes message: Int, @StringRes title: Int? = null, onOk: (() -> Unit)? = null) =
        show(fragment, title?.let(fragment::getString), fragment.getString(message), onOk)

    /**
     * Returns the dialog already shown. The OK button closes it even when onOk is null.
     */
    @JvmStatic
    fun show(fragment: Fragment, title: String?, message: String?, onOk: (() -> Unit)?): AlertDialog =
        AlertDialog.Builder(fragment.requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> onOk?.invoke() }.show()

    /** A list of (value, label) options to pick one from; the pick is posted to the dialog's result. */
    @JvmStatic
    fun showPicker(fragment: Fragment, @StringRes title: Int?, options: List<Pair<String, String>>, selected: Pair<String, String>?) =
        fragment.showListDialog(title, options, selected)
}
