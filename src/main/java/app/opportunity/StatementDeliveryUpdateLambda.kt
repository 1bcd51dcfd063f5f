package app.opportunity

import com.dorroVel.fismobile.repository.model.user.UserInfo
import retrofit2.await
import kotlinx.coroutines.CoroutineScope as z_2

class StatementDeliveryUpdateLambda(
    private val viewModel: StatementDeliveryViewModel, private val deliveryType: String,
) {
    suspend operator fun invoke(userInfo: UserInfo, scope: z_2) {
        // Every current HSA account gets the same delivery type; with no such accounts nothing is
        // sent.
        val hsaAccountIds = viewModel.getCurrentHsaAccountIds(userInfo)
        for (accountId in hsaAccountIds) {
            val pan = userInfo.pan
            val tpaId = userInfo.tpaId
            val employerId = userInfo.employerId
            val employeeId = userInfo.employeeId
            val gateway = viewModel.statementsProvider.gateway
            val observable = gateway
                .updateStatementsDeliveryOption(
                    pan, tpaId, employerId, employeeId,
                    accountId, deliveryType,
                )

            // Each account's update is handed to l_2.a in turn, one account after another.
            observable.await()
        }
    }
}
