package backend

import java.time.LocalDate

/** Transactions, contributions, recurring payments, claim lines and repayments. */
fun Routes.transactionRoutes() {
    get("transactions/{tpaId}/{employerId}/{employeeId}") {
        employeeRows("transactions").filter { it["flexAccountId"] == query("flexAccountId") }
    }
    get("contributions/{tpaId}/{employerId}/{employeeId}") {
        employeeRows("contributions").filter { it["flexKey"].toString() == query("flexKey") }
    }
    get("recurringPayments/{tpaId}/{employerId}/{employeeId}") {
        val today = LocalDate.now().toString()
        employeeRows("recurringPayments").filter { it["nextDate"].toString() >= today }
    }
    get("claims/{tpaId}/{employerId}/{employeeId}/{claimId}/lines") {
        val claimId = path("claimId")
        if (employeeRows("transactions").none { it["transactionId"] == claimId && it["transactionType"] == "CLAIM" }) fail(404, "Claim not found")
        employeeRows("claimLines").filter { it["claimId"] == claimId }
    }
    // Repayments are drawn from the employee's confirmed external bank accounts.
    get("repayment/{tpaId}/{employerId}/{employeeId}/bankAccounts") {
        employeeRows("hsaBankAccounts").filter { it["bankAccountStatusCdeEnumeration"] == 2L }.map {
            mapOf("bankAccountKey" to it["extBankAcctKey"], "bankAccountName" to it["bankAccountName"],
                "bankAccountNumber" to it["bankAccountNumber"].toString().takeLast(4).padStart(8, '*'))
        }
    }
    get("repayment/{tpaId}/{employerId}/{employeeId}/balance") {
        mapOf("balanceDue" to employeeRows("transactions").filter { it["status"] == "Repayment due" }.sumOf { (it["amount"] as Number).toDouble() })
    }
}
