package app.insurance

import com.dorroVel.fismobile.repository.model.quanotix.ParticipantInsurance
import com.dorroVel.fismobile.repository.model.user.UserInfo
import quanotix.InsuranceSearchViewModel

/** Saves the carrier picked as the participant's insurance (a new carrier: no plan or member id yet). */
class ConfirmInsuranceSaveJob(val viewModel: InsuranceSearchViewModel) : suspend (UserInfo) -> Unit {
    override suspend fun invoke(userInfo: UserInfo) {
        val carrier = viewModel.selectedInsuranceCarrier.get()
        // With no carrier picked, an insurance with every field null is still saved.
        viewModel.participantProvider.setInsurance(ParticipantInsurance(carrier?.carrierId, carrier?.displayName, null, null))
    }
}
