package app.settings

import com.dorroVel.fismobile.fragment.settings.DeleteAccountFragment

/** The answer to the delete-account confirmation (index of the button tapped: no, yes). */
class DeleteAccountDialogListener(val fragment: DeleteAccountFragment) : (Int) -> Unit {
    override fun invoke(which: Int) {}
}
