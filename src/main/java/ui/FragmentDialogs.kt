package ui

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R

object FragmentDialogs {
    /** A message with an optional title; its OK button runs [onOk]. */
    @JvmStatic
    @JvmOverloads
    fun showMessage(fragment: Fragment, @StringRes message: Int, @StringRes title: Int? = null, onOk: (() -> Unit)? = null) =
        show(fragment, title?.let(fragment::getString), fragment.getString(message), onOk)

    @JvmStatic
    fun show(fragment: Fragment, title: String?, message: String?, onOk: (() -> Unit)?): AlertDialog =
        AlertDialog.Builder(fragment.requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> onOk?.invoke() }.show()
}
