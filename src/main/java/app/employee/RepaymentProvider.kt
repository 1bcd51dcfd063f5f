/*
 * Forwards the bank-account and balance-alert queries for one employee to the repayment API
 * service. The TPA, employer and employee ids are passed through unchanged.
 */
package app.employee

import com.dorroVel.fismobile.api.service.ApiRepaymentService

class RepaymentProvider(val repaymentService: ApiRepaymentService) {
    suspend fun bankAccounts(tpaId: String, employerId: String, employeeId: String) =
        repaymentService.bankAccounts(tpaId, employerId, employeeId)

    suspend fun balanceAlert(tpaId: String, employerId: String, employeeId: String) =
        repaymentService.balanceAlert(tpaId, employerId, employeeId)
}
