/*
 * Deletes one HSA contribution bank account by running the request through the deleteJob event in
 * the view model's scope.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.employee.ParticipantHsaProvider
import com.dorroVel.fismobile.repository.model.profile.HsaContributionAccount

/** An HSA contribution bank account's details: deleting it. */
class HsaContributionsAccountDetailsViewModel(val participantHsaProvider: ParticipantHsaProvider) : BaseViewModel() {
    val deleteJob = createEvent<Unit>()

    /**
     * Only the account's id reaches the delete coroutine, together with the value that
     * deleteJob.load hands its block.
     */
    fun delete(account: HsaContributionAccount) = deleteJob.load(viewModelScope) { deleteAccountCoroutine(it, account.id) }
}
