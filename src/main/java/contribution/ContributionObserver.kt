package contribution

import androidx.lifecycle.Observer
import com.dorroVel.fismobile.fragment.contribution.MakeContributionFragment
import com.dorroVel.fismobile.repository.model.MakeContribution

/** The HSA account picked (flexAccountId, header) for the contribution: its bank accounts and dates are loaded. */
class ContributionObserver(val fragment: MakeContributionFragment, val contribution: MakeContribution, val kind: Int) :
    Observer<Pair<String, String>> {
    /**
     * value.first is matched against flexAccountId. An id not among the loaded accounts is ignored
     * and the previous choice stays.
     */
    override fun onChanged(value: Pair<String, String>) {
        val account = fragment.viewModel.accounts.firstOrNull { it.flexAccountId == value.first } ?: return
        contribution.account.set(account)
        // The chosen account is stored before its form data is requested.
        fragment.viewModel.loadForm(account)
        fragment.showState()
    }
}
