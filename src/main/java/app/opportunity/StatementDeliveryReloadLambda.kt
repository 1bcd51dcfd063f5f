/*
 * Asks the statements service for the delivery option of each current HSA account belonging to the
 * user. Each raw option is normalized and parsed into a StatementDeliveryType, and the results are
 * collected into a set.
 */
package app.opportunity

import com.dorroVel.fismobile.repository.model.statement.StatementDeliveryType
import com.dorroVel.fismobile.repository.model.user.UserInfo
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

class StatementDeliveryReloadLambda(private val viewModel: StatementDeliveryViewModel) {
    suspend operator fun invoke(userInfo: UserInfo, scope: CoroutineScope): Set<StatementDeliveryType> {
        return viewModel
            .getCurrentHsaAccountIds(userInfo)
            .map { accountId ->
                val tpaId = userInfo.tpaId
                val employerId = userInfo.employerId
                val employeeId = userInfo.employeeId
                val service = viewModel.statementsProvider.service
                // Removing every non-word character and upper-casing with a fixed US locale turns
                // text such as "e-Statement" into "ESTATEMENT" before it is parsed.
                val option = viewModel.nonWordRegex
                    .replace(service.statementsDeliveryOption(tpaId, employerId, employeeId, accountId), "")
                    .uppercase(Locale.US)

                // toSet collapses accounts that share an option into one entry, and no accounts
                // gives an empty set.
                StatementDeliveryType.fromString(option)
            }.toSet()
    }
}
