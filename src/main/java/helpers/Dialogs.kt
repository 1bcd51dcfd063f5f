package helpers

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import ui.FragmentDialogs

/**
 * FragmentDialogs.showMessage takes the message before the title, the reverse of this method's
 * parameters.
 */
object Dialogs {
    /** A titled message whose OK button runs [action]. */
    fun showNotificationWithPositiveButton(fragment: Fragment, @StringRes title: Int, @StringRes message: Int, action: (() -> Unit)? = null) =
        FragmentDialogs.showMessage(fragment, message, title, action)
}
