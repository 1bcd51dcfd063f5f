/*
 * Converts vendor conditions using the participant id and the view model's dependent, converts
 * dependent conditions, and sends both in one updateConditions call on the conditions provider's
 * service, with the vendor entries first.
 */
package galridex.coroutines

import com.dorroVel.fismobile.repository.model.condition.DependentCondition
import com.dorroVel.fismobile.repository.model.condition.VendorCondition
import com.dorroVel.fismobile.repository.model.condition.toApiParticipantCondition
import com.dorroVel.fismobile.repository.model.user.UserInfo
import galridex.coroutines.GalriDexEditConditionsViewModel

suspend fun GalriDexEditConditionsViewModel.submitConditions(
    dependentConditions: List<DependentCondition>,
    vendorConditions: List<VendorCondition>,
    userInfo: UserInfo
) = conditionsProvider.service.updateConditions(
    vendorConditions.map { it.toApiParticipantCondition(userInfo.participantId, dependent) } +
            dependentConditions.map { it.toApiParticipantCondition() }
)
