// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
package backend

/** Text-message phones, the message center, FAQ, feedback, eligible expenses, HSA statement and tax-form delivery, product lookup. */
fun Routes.infoRoutes() {
    get("notifications/{tpaId}/{employerId}/{employeeId}/phones") { employeeRows("mobilePhones") }
    put("gateway/notifications/{pan}/{tpaId}/{employerId}/{employeeId}/phones/{phone}") {
        employeeRows("mobilePhones").firstOrNull { it["phoneNumber"] == path("phone") }
            ?: addEmployeeRow("mobilePhones", mapOf("phoneNumber" to path("phone"), "status" to "REGISTERED"))
    }
    delete("gateway/notifications/{pan}/{tpaId}/{employerId}/{employeeId}/phones/{phone}") {
        val phone = employeeRows("mobilePhones").firstOrNull { it["phoneNumber"] == path("phone") } ?: fail(404, "Phone number not found")
        store.table("mobilePhones").remove(phone)
        null
    }
    get("communications/{tpaId}/{employerId}/{employeeId}") {
        employeeRows("communications").filter { query("includeDeleted") == "true" || it["deleted"] != true }
            .filter { query("unreadOnly") != "true" || it["read"] != true }.sortedByDescending { it["sentDate"].toString() }
    }
    // Opening a message reads its body (of the version asked for) and marks it read; deleting keeps it as deleted.
    get("communications/{tpaId}/{employerId}/{employeeId}/{key}/body") {
        message().takeIf { it["communicationVersion"] == query("version") }?.apply { put("read", true) }?.get("body")
            ?: fail(404, "Message version not found")
    }
    delete("communications/{tpaId}/{employerId}/{employeeId}/{key}") { message()["deleted"] = true; null }
    get("faq/{tpaId}") { store.find("faq", "tpaId" to path("tpaId"), "language" to query("language")) }
    get("expenses") {
        store.find("eligibleExpenses", "username" to query("username"))
            .filter { query("start") == null || it["date"].toString() >= query("start")!! }
            .filter { query("end") == null || it["date"].toString() <= query("end")!! }
    }
    get("hsa/statements/{tpaId}/{employerId}/{employeeId}/{accountId}/delivery") { hsaAccount()["statementDelivery"] ?: "Paper" }
    put("gateway/hsa/statements/{pan}/{tpaId}/{employerId}/{employeeId}/{accountId}/delivery") {
        hsaAccount()["statementDelivery"] = query("deliveryType"); null
    }
    get("hsa/taxForms/{tpaId}/{employerId}/{employeeId}/{accountId}/delivery") { (hsaAccount()["taxFormDelivery"] ?: 0).toString() }
    put("gateway/hsa/taxForms/{pan}/{tpaId}/{employerId}/{employeeId}/{accountId}/delivery") {
        hsaAccount()["taxFormDelivery"] = query("code")!!.toLong(); null
    }
    // Feedback sent from the app; blank text is refused.
    post("feedback/{tpaId}/{employerId}/{employeeId}") {
        val text = body()["text"]?.toString().orEmpty().trim()
        if (text.isEmpty()) fail(400, "Please write your feedback")
        addEmployeeRow("feedback", mapOf("text" to text))
    }
    get("products/{tpaId}/{employerId}/{employeeId}") {
        val query = query("query").orEmpty()
        val product = store.table("products").firstOrNull { it["upc"] == query || it["name"].toString().equals(query, ignoreCase = true) }
        if (product == null) "6 - Not found: $query" else "${product["code"]} - ${product["text"]}"
    }
}

private fun Call.message(): Row = employeeRows("communications").firstOrNull { it["communicationRequestKey"] == path("key") && it["deleted"] != true }
    ?: fail(404, "Message not found")

private fun Call.hsaAccount(): Row = employeeRows("accounts").firstOrNull { it["flexAccountId"] == path("accountId") && it["accountType"] == "HSA" }
    ?: fail(404, "HSA account not found")
