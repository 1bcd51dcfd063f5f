/*
 * Applies one selected TaxFormType to every current HSA account of the user, sending its numeric
 * code through the tax forms gateway.
 */
package app.opportunity

import com.dorroVel.fismobile.repository.model.taxForm.TaxFormType
import com.dorroVel.fismobile.repository.model.user.UserInfo
import retrofit2.await
import kotlinx.coroutines.CoroutineScope

class TaxFormUpdateLambda(
    private val viewModel: TaxFormViewModel,
    private val selectedType: TaxFormType,
) {
    suspend operator fun invoke(userInfo: UserInfo, scope: CoroutineScope) {
        val hsaAccountIds = viewModel.getCurrentHsaAccountIds(userInfo)
        for (accountId in hsaAccountIds) {
            val pan = userInfo.pan
            val tpaId = userInfo.tpaId
            val employerId = userInfo.employerId
            val employeeId = userInfo.employeeId
            // The same intCode is sent for every account.
            val code = selectedType.intCode
            val gateway = viewModel.taxFormsProvider.gateway
            val call = gateway
                .updateTaxFormsDeliveryOption(
                    pan, tpaId, employerId, employeeId, accountId, code,
                )
            // Each update is awaited before the next account starts. An exception here stops the
            // loop, leaving later accounts unchanged.
            call.await()
        }
    }
}
