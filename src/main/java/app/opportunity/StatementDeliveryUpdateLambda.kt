/*
 * Writes one delivery type string to every current HSA account of the user, making one gateway
 * update call per account.
 */
package app.opportunity

import com.dorroVel.fismobile.repository.model.user.UserInfo
import retrofit2.await
import kotlinx.coroutines.CoroutineScope

class StatementDeliveryUpdateLambda(
    private val viewModel: StatementDeliveryViewModel, private val deliveryType: String,
) {
    suspend operator fun invoke(userInfo: UserInfo, scope: CoroutineScope) {
        // The account list is fetched once, so an empty list makes no gateway calls at all.
        val hsaAccountIds = viewModel.getCurrentHsaAccountIds(userInfo)
        for (accountId in hsaAccountIds) {
            val pan = userInfo.pan
            val tpaId = userInfo.tpaId
            val employerId = userInfo.employerId
            val employeeId = userInfo.employeeId
            val gateway = viewModel.statementsProvider.gateway
            // The gateway call returns a Retrofit Call that await suspends on. If await throws,
            // the loop ends and the remaining accounts keep their old option.
            val call = gateway
                .updateStatementsDeliveryOption(
                    pan, tpaId, employerId, employeeId,
                    accountId, deliveryType,
                )

            // Each account's update is awaited in turn, one account after another.
            call.await()
        }
    }
}
