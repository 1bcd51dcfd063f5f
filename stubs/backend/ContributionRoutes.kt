// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
package backend

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** HSA contributions: a partner's contribution dates, new contributions, and confirming a bank account by its deposits. */
fun Routes.contributionRoutes() {
    // Contributions may be dated from today: this year's up to the partner's cutoff, the prior year's up to its deadline.
    get("contributions/dates/{productPartner}") {
        val partner = store.find("dataPartners", "dataPartnerId" to path("productPartner")).firstOrNull()
            ?: fail(404, "Unknown Product Partner")
        val today = LocalDate.now()
        mapOf(
            "earliestContributionDate" to today.toString(), "currentYearStart" to today.toString(),
            "currentYearEnd" to "${today.year}-${partner["contributionCutoff"]}", "priorYearEnd" to "${today.year}-${partner["priorYearDeadline"]}",
        )
    }
    post("gateway/contributions/{pan}/{tpaId}/{employerId}/{employeeId}") {
        val request = body()
        val account = employeeRows("accounts").firstOrNull { it["flexKey"] == request["flexKey"] } ?: fail(404, "Account not found")
        if (confirmedBankAccounts().none { it["extBankAcctKey"] == request["bankAccountKey"].toString() })
            fail(400, "Choose a confirmed bank account")
        val amount = (request["contributionAmount"] as Number).toDouble()
        if (amount <= 0) fail(400, "Enter an amount above zero")
        val year = LocalDate.now().year - if (request["contributionYear"] == 2L) 1 else 0
        addEmployeeRow("contributions", mapOf(
            "flexKey" to account["flexKey"], "amount" to amount, "contributionYear" to year, "status" to "Pending",
            "contributionDate" to LocalDate.parse(request["contributionDate"] as String, DateTimeFormatter.BASIC_ISO_DATE).toString(),
        ))
    }
    post("gateway/employee/{pan}/{tpaId}/{employerId}/{employeeId}/validate") {
        val amounts = listOf("firstAmount", "secondAmount", "thirdAmount").map { query(it)?.toDoubleOrNull() ?: fail(400, "Enter the three amounts") }
        employeeRows("hsaBankAccounts").firstOrNull { it["bankAccountStatusCdeEnumeration"].toString() == "1" && confirm(it, amounts) }
            ?: fail(400, "The amounts do not match the deposits")
    }
}

/** Confirms [account] (status 2) when [amounts] are its three micro-deposits, in any order. */
internal fun confirm(account: Row, amounts: List<Double>): Boolean {
    val sent = (account["microDeposits"] as List<*>).map { (it as Number).toDouble() }.sorted()
    if (sent.zip(amounts.sorted()).any { (a, b) -> Math.abs(a - b) > 0.001 }) return false
    account.apply { put("bankAccountStatusCdeEnumeration", 2L); put("confirmDte", LocalDate.now().toString()) }
    return true
}
