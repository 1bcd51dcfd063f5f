// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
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
    // Repayments are drawn from the employee's confirmed external bank accounts (numbers as the employee record has them).
    get("repayment/{tpaId}/{employerId}/{employeeId}/bankAccounts") {
        confirmedBankAccounts().map {
            mapOf("bankAccountKey" to it["extBankAcctKey"], "bankAccountName" to it["bankAccountName"], "bankAccountNumber" to it["bankAccountNumber"])
        }
    }
    get("repayment/{tpaId}/{employerId}/{employeeId}/balance") { mapOf("balanceDue" to balanceDue()) }
    get("repayment/{tpaId}/{employerId}/{employeeId}/authText") {
        "I authorize a one-time debit of ${money(query("amount"))} from my account at ${query("bankAccountName")} to repay my card purchases."
    }
    get("repayment/{tpaId}/{employerId}/{employeeId}/confirmationText") {
        "After this payment of ${money(query("amount"))} your balance due will be ${money(balanceDue() - query("amount")!!.toDouble())}."
    }
    get("repayment/{tpaId}/{employerId}/{employeeId}/avoidOverpaymentText") {
        balanceDue().takeIf { it > 0 }?.let { "To avoid paying twice, pay no more than ${money(it)}: card purchases you repaid are already deducted." }
    }
    // A payment goes to the oldest due transactions first, or to the one transaction it names.
    post("repayment/{tpaId}/{employerId}/{employeeId}/payments") {
        val payment = body()
        val due = dueTransactions().filter { payment["transactionId"] == null || it["transactionId"] == payment["transactionId"] }
        var left = (payment["amount"] as Number).toDouble()
        if (left <= 0 || left > due.sumOf(::owed) + 0.005) fail(400, "The amount must be more than zero and no more than the balance due")
        if (confirmedBankAccounts().none { it["extBankAcctKey"] == payment["bankAccountKey"] })
            fail(400, "Unknown bank account")
        due.forEach {
            val paid = minOf(left, owed(it))
            left -= paid
            it["repaid"] = (it["repaid"] as Number? ?: 0).toDouble() + paid
            if (owed(it) < 0.005) it["status"] = "Repaid"
        }
        addEmployeeRow("repayments", payment)
        mapOf("balanceDue" to balanceDue())
    }
}

private fun Call.dueTransactions() = employeeRows("transactions").filter { it["status"] == "Repayment due" }.sortedBy { it["date"].toString() }

private fun owed(row: Row) = (row["amount"] as Number).toDouble() - (row["repaid"] as Number? ?: 0).toDouble()

private fun Call.balanceDue() = dueTransactions().sumOf(::owed)

private fun money(amount: Any?) = "$%.2f".format(amount.toString().toDouble())
