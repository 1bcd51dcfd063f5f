// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
package backend

import java.util.Base64

/** Account activity: the employee's transactions of every account with the actions each allows; mark as paid, pay claim, receipts. */
fun Routes.activityRoutes() {
    get("activity/{tpaId}/{employerId}/{employeeId}") {
        // Items dated before the current plan year are historical.
        val year = employeeRows("accounts").filter { it["isCurrent"] == true }.maxOf { it["planYear"] as Long }
        employeeRows("transactions").filter { query("historical") == "true" || it["date"].toString() >= "$year" }.map { activityItem(it) }
    }
    put("activity/{tpaId}/{employerId}/{employeeId}/{transactionId}/paid") {
        activityItem(unpaid(path("transactionId")).apply { this["status"] = "Paid" })
    }
    post("claims/{tpaId}/{employerId}/{employeeId}") {
        (body as List<*>).map { activityItem(unpaid(it.toString()).apply { this["status"] = "Claim submitted" }) }
    }
    put("activity/{tpaId}/{employerId}/{employeeId}/{transactionId}/receipt") {
        val row = item(path("transactionId"))
        val size = Base64.getDecoder().decode(body()["data"].toString()).size
        if (size == 0) fail(400, "The receipt is empty")
        store.table("receipts") += mutableMapOf("transactionId" to row["transactionId"], "fileName" to body()["fileName"], "size" to size)
        activityItem(row.apply { this["status"] = "Receipt submitted" })
    }
}

private fun Call.item(id: String) = employeeRows("transactions").firstOrNull { it["transactionId"] == id } ?: fail(404, "Transaction not found")

private fun Call.unpaid(id: String) = item(id).also { if (it["status"] != "Unpaid") fail(400, "Only an unpaid expense can be paid") }

private fun Call.activityItem(row: Row) = row + mapOf(
    "isMarkAsPaidAvailable" to (row["status"] == "Unpaid"),
    "canBeReimbursedWithClaim" to (row["status"] == "Unpaid"),
    "attachReceiptAvailable" to (row["receiptRequired"] == true && store.find("receipts", "transactionId" to row["transactionId"]).isEmpty()),
)
