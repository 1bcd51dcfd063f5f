package app.dialog

import dialog.MessageDialog

/**
 * Buttons are passed on in order, so the listener's index matches buttonsLabel.
 */
object AlertDialogFactory {
    /** A message dialog with [buttonsLabel]; [listener] gets the index of the button tapped. */
    fun create(message: String, title: String? = null, buttonsLabel: Array<String>, listener: (Int) -> Unit) =
        MessageDialog.create(title, message, *buttonsLabel, callback = listener)
}
