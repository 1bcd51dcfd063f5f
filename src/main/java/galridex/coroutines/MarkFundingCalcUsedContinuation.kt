/*
 * Sends a participant update with unlimitedCalcUsed set to true through the participant provider.
 */
package galridex.coroutines

import com.dorroVel.fismobile.repository.model.drugs.DrugParticipant
import galridex.coroutines.GalriDexViewModel

suspend fun GalriDexViewModel.markFundingCalcUsed() {
    participantProvider.updateParticipant(
        DrugParticipant(
            unlimitedCalcUsed = true
        )
    )
}
