/*
 * Loads an employee's dependents through ApiAccountsService, identified by TPA, employer and
 * employee ids.
 */
package app.employee

import com.dorroVel.fismobile.api.service.ApiAccountsService
import com.dorroVel.fismobile.api.sma_service.AccountsServiceGateway
import com.dorroVel.fismobile.repository.model.profile.Dependent

class DependentsProvider(private val service: ApiAccountsService, val serviceGateway: AccountsServiceGateway) {
    suspend fun dependents(tpaId: String, employerId: String, employeeId: String): List<Dependent> =
        service.dependents(tpaId, employerId, employeeId)
}
