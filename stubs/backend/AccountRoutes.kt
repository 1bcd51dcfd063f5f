// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
package backend

import java.time.LocalDate
import kotlin.random.Random

/** Accounts, the HSA's data partners and their bank accounts, dependents, cards. */
fun Routes.accountRoutes() {
    get("accounts/{tpaId}/{employerId}/{employeeId}") { employeeRows("accounts") }
    // The settings a user changes on an account: auto payment, auto reimbursement, the high yield opt-in.
    put("accounts/{tpaId}/{employerId}/{employeeId}/{flexAccountId}") {
        val account = employeeRows("accounts").firstOrNull { it["flexAccountId"] == path("flexAccountId") } ?: fail(404, "Account not found")
        val changes = body().filterKeys { it in setOf("autoPayment", "autoReimbursement", "highYieldOptIn") }
        if (changes["highYieldOptIn"] == true && account["highYieldEligibility"] != true) fail(400, "The account is not eligible for high yield")
        account.apply { putAll(changes) }
    }
    get("hsa/dataPartners/{tpaId}/{employerId}/{employeeId}") {
        employeeRows("accounts").filter { it["accountType"] == "HSA" }.map { it["productPartnerId"] }.distinct()
            .flatMap { store.find("dataPartners", "dataPartnerId" to it) }
    }
    get("hsa/bankAccounts/{tpaId}/{employerId}/{employeeId}/{dataPartnerId}") {
        employeeRows("hsaBankAccounts").filter { it["dataPartnerId"] == path("dataPartnerId") }
    }
    // A new account is pending (status 1) until the three micro-deposits sent to it are confirmed.
    post("gateway/hsa/bankAccounts/{pan}/{tpaId}/{employerId}/{employeeId}") {
        addEmployeeRow("hsaBankAccounts", body() + mapOf(
            "extBankAcctKey" to store.nextId().toString(), "bankAccountStatusCdeEnumeration" to 1,
            "microDeposits" to List(3) { Random.nextInt(1, 100) / 100.0 },
        ))
    }
    post("gateway/hsa/bankAccounts/{pan}/{tpaId}/{employerId}/{employeeId}/validate") {
        val request = body()
        val account = employeeRows("hsaBankAccounts").firstOrNull { it["extBankAcctKey"] == request["key"] }
            ?: fail(404, "Bank account not found")
        if (!confirm(account, (request["amounts"] as List<*>).map { (it as Number).toDouble() })) fail(400, "The amounts do not match the deposits")
        account
    }
    delete("gateway/hsa/bankAccounts/{pan}/{tpaId}/{employerId}/{employeeId}/{id}") {
        val account = employeeRows("hsaBankAccounts").firstOrNull { it["extBankAcctKey"] == path("id") } ?: fail(404, "Bank account not found")
        store.table("hsaBankAccounts").remove(account)
        null
    }
    get("dependents/{tpaId}/{employerId}/{employeeId}") { employeeRows("dependents") }
    post("gateway/dependents/{pan}/{tpaId}/{employerId}/{employeeId}/{dependentId}") {
        if (employeeRows("dependents").any { it["dependentId"] == path("dependentId") }) fail(409, "The dependent already exists")
        addEmployeeRow("dependents", body() + mapOf("dependentId" to path("dependentId"), "birthDate" to body()["dob"]))
    }
    put("gateway/dependents/{pan}/{tpaId}/{employerId}/{employeeId}/{dependentId}") { dependent().putAll(body()); null }
    delete("gateway/dependents/{pan}/{tpaId}/{employerId}/{employeeId}/{dependentId}") { store.table("dependents").remove(dependent()); null }
    get("cards/{tpaId}/{employerId}/{employeeId}") { employeeRows("cards") }
    // Issues a new card to the dependent on the employee's accounts.
    post("gateway/cards/{pan}/{tpaId}/{employerId}/{employeeId}/link/{dependentId}") {
        val dependent = dependent()
        val id = store.nextId()
        addEmployeeRow("cards", mapOf(
            "proxyNumber" to "PX$id", "cardNumber" to path("pan").take(6) + id.toString().padStart(10, '0'),
            "cardHolder" to "${dependent["firstName"]} ${dependent["lastName"]}", "status" to "NEW",
            "expiration" to LocalDate.now().plusYears(3).toString(), "dependentId" to path("dependentId"),
        ))
    }
}

private fun Call.dependent(): Row = employeeRows("dependents").firstOrNull { it["dependentId"] == path("dependentId") } ?: fail(404, "Dependent not found")
