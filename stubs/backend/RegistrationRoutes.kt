package backend

import java.util.UUID
import kotlin.random.Random

/** Registration: finding the employer and the employee record, and confirming the email or phone with a code. */
fun Routes.registrationRoutes() {
    get("registration/employers") {
        val query = query("query").orEmpty()
        store.table("employers").filter { it["tpaId"] == query || it["name"].toString().contains(query, ignoreCase = true) }
    }
    get("registration/users/{regUserGuid}") {
        val user = store.table("users").firstOrNull { it["username"] == path("regUserGuid") || it["email"] == path("regUserGuid") }
            ?: fail(404, "User not found")
        user.filterKeys { it in listOf("username", "tpaId", "employerId", "employeeId") }
    }
    post("registration/searchEmployee") { searchEmployee() }
    post("registration/searchEmployee/v14_1") { searchEmployee() }
    get("registration/adminOptions/{userGuid}") {
        mapOf("tpaOption" to (store.find("tpas", "tpaId" to path("userGuid")).firstOrNull()?.get("tpaOption") ?: 0))
    }
    post("registration/sendCode/email") { sendCode() }
    post("registration/sendCode/sms") { sendCode() }
    post("registration/validateCode/email") { validateCode() }
    post("registration/validateCode/sms") { validateCode() }
}

/** The employee matching every given field (names and zip ignoring case), or null. */
private fun Call.searchEmployee(): Row? {
    val p = body()
    val criteria = mapOf("FirstName" to p["firstName"], "LastName" to p["lastName"], "BirthDate" to p["birthDate"], "tpaId" to p["tpaId"],
        "employerId" to p["employerId"], "employeeId" to p["employeeId"], "Zip" to p["zipCode"]).filterValues { !it?.toString().isNullOrBlank() }
    val employee = store.table("employees").firstOrNull { row ->
        criteria.all { (key, value) -> row[key].toString().equals(value.toString(), ignoreCase = true) }
    } ?: return null
    return mutableMapOf("tpaId" to employee["tpaId"], "employerId" to employee["employerId"], "employeeId" to employee["employeeId"],
        "firstName" to employee["FirstName"], "lastName" to employee["LastName"])
}

/** Keeps a new code for the address (email or phone) in "verificationCodes"; the answer names its transaction. */
private fun Call.sendCode(): Map<String, Any?> {
    val code = body() + mapOf("transactionId" to UUID.randomUUID().toString(), "rsaId" to "RSA" + store.nextId(),
        "code" to Random.nextInt(100000, 1000000).toString())
    store.table("verificationCodes") += LinkedHashMap(code)
    return mapOf("rsaId" to code["rsaId"], "transactionId" to code["transactionId"])
}

private fun Call.validateCode(): Map<String, Any?> {
    val request = body()
    val code = store.table("verificationCodes").lastOrNull { it["code"] == request["code"] && it["employerId"] == request["employerId"] }
        ?: fail(400, "Invalid verification code")
    store.table("verificationCodes").remove(code)
    return mapOf("valid" to true, "transactionId" to code["transactionId"])
}
