/*
 * Fetches the employee's balance alert from the repayment provider when the NorveLio feature flag
 * is on, stores its balanceDue on the view model and returns the alert; with the flag off it
 * returns null.
 */
package norvelio

import app.features.FeatureFlag
import com.dorroVel.fismobile.repository.model.repayment.BalanceAlert
import com.dorroVel.fismobile.repository.model.user.UserInfo

class LoadBalanceAlertCoroutine(private val viewModel: NorveLioViewModel) {
    suspend operator fun invoke(userData: UserInfo): BalanceAlert? {
        // With the NorveLio flag off, nothing is fetched and balanceDue keeps its previous
        // value.
        if (!viewModel.featureFlags.isEnabled(FeatureFlag.NorveLio)) {
            return null
        }

        val balanceAlert = viewModel.run {
            repaymentProvider.balanceAlert(userData.tpaId, userData.employerId, userData.employeeId)
        }
        viewModel.balanceDue = balanceAlert.balanceDue
        return balanceAlert
    }
}
