/*
 * Builds an AlertDialog from what create put in the arguments bundle: title, message, button texts
 * and the dismiss flag. The callback is a plain field and is not in the bundle. Buttons are first
 * added with no listener, and real click listeners are attached once the dialog shows. A tap then
 * reports its button index and dismisses only when dismissOnClick is set.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/** A title, a message and up to three buttons; the callback gets the index of the button tapped. */
class MessageDialog : DialogFragment() {
    var callback: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val buttons = args.getStringArray(BUTTONS).orEmpty()
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setMessage(args.getString(MESSAGE))
        // Indexed by button position: 0 positive, 1 negative, 2 neutral, matching the when below.
        val kinds = intArrayOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL)
        buttons.take(3).forEachIndexed { i, text ->
            when (i) {
                // A null listener here only creates the button; the listener set on show replaces
                // AlertDialog's own click handling, so closing follows the flag.
                0 -> dialog.setPositiveButton(text, null)
                1 -> dialog.setNegativeButton(text, null)
                else -> dialog.setNeutralButton(text, null)
            }
        }
        return dialog.create().apply {
            setOnShowListener {
                // getButton works only after the dialog is shown, hence the show listener; with
                // two texts, only indices 0 and 1 get listeners.
                buttons.take(3).indices.forEach { i ->
                    getButton(kinds[i]).setOnClickListener {
                        callback?.invoke(i)
                        if (args.getBoolean(DISMISS)) dismiss()
                    }
                }
            }
        }
    }

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val BUTTONS = "buttons"
        private const val DISMISS = "dismissOnClick"

        fun create(
            title: String?,
            message: String?,
            vararg buttons: String,
            dismissOnClick: Boolean = true,
            cancelable: Boolean = true,
            callback: ((Int) -> Unit)? = null,
        ) = MessageDialog().apply {
            arguments = bundleOf(TITLE to title, MESSAGE to message, BUTTONS to buttons, DISMISS to dismissOnClick)
            isCancelable = cancelable
            this.callback = callback
        }
    }
}
