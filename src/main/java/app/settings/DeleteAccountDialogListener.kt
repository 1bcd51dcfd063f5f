package app.settings

import app.loading.CredentialsStore
import app.repository.UserSession
import com.dorroVel.fismobile.fragment.settings.DeleteAccountFragment
import org.koin.core.context.GlobalContext
import util.requireHostActivity

/** The answer to the delete-account confirmation (index of the button tapped: no, yes): yes forgets the user's saved sign-in and signs out. */
class DeleteAccountDialogListener(val fragment: DeleteAccountFragment) : (Int) -> Unit {
    override fun invoke(which: Int) {
        // Index 1 is yes; any other button does nothing.
        if (which != 1) return
        // With no signed-in user nothing is forgotten, but logout still runs.
        GlobalContext.get().get<UserSession>().userInfo?.let { CredentialsStore.removeUsername(it.username) }
        fragment.requireHostActivity().logout()
    }
}
