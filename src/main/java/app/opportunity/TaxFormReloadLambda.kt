/*
 * Collects the tax form delivery option of each current HSA account of the user. It maps each
 * numeric code to a TaxFormType and returns the distinct known types.
 */
package app.opportunity

import com.dorroVel.fismobile.repository.model.taxForm.TaxFormType
import com.dorroVel.fismobile.repository.model.user.UserInfo
import kotlinx.coroutines.CoroutineScope

class TaxFormReloadLambda(private val viewModel: TaxFormViewModel) {
    suspend operator fun invoke(userInfo: UserInfo, scope: CoroutineScope): Set<TaxFormType> {
        val accountIds = viewModel.getCurrentHsaAccountIds(userInfo)

        val options = mutableListOf<TaxFormType>()
        for (accountId in accountIds) {
            val tpaId = userInfo.tpaId
            val employerId = userInfo.employerId
            val employeeId = userInfo.employeeId
            val service = viewModel.taxFormsProvider.service
            val option = service.taxFormsDeliveryOption(tpaId, employerId, employeeId, accountId)
            // Each option is converted to an Int and mapped through TaxFormType.fromInt.
            options.add(TaxFormType.Companion.fromInt(option.toInt()))
        }

        // UNKNOWN entries are dropped, and duplicates collapse, so two accounts on the same type
        // give one entry. If every account is unknown, the result is an empty set.
        return options.filter { it != TaxFormType.UNKNOWN }.toSet()
    }
}
