package app.ui.clicks

import androidx.lifecycle.Observer
import com.dorroVel.fismobile.fragment.contribution.MakeContributionFragment
import com.dorroVel.fismobile.repository.model.account.ExternalBankAccountInfo

/** The picks of the click dispatcher's dialogs; kind 0: the bank account (key, label) a contribution is drawn from. */
class DispatchingObserver(val kind: Int, val target: Any, val payload: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment = target as MakeContributionFragment
        val key = (value as Pair<*, *>).first
        // No account whose key matches sets the withdrawal account to null; payload entries of
        // other types are skipped.
        fragment.viewModel.state.withdrawalAccount.set(
            (payload as List<*>).filterIsInstance<ExternalBankAccountInfo>().firstOrNull { it.extBankAcctKey.toString() == key })
        // Redraws after the set so the screen shows the picked account.
        fragment.showState()
    }
}
