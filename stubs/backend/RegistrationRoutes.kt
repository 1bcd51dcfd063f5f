// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
package backend

import java.util.UUID
import kotlin.random.Random

/**
 * Registration: finding the employer and the employee record, registering a new user ("registrations", named by a
 * transaction code), confirming its email or phone with a code ("verificationCodes"; codes go to "messages"), then
 * enrolling its security answers, which makes it a user.
 */
fun Routes.registrationRoutes() {
    get("registration/employers") {
        val query = query("query").orEmpty()
        store.table("employers").filter { it["tpaId"] == query || it["name"].toString().contains(query, ignoreCase = true) }
    }
    get("registration/users/{regUserGuid}") {
        val key = path("regUserGuid")
        val user = store.table("users").firstOrNull { it["username"] == key || it["email"].toString().equals(key, ignoreCase = true) }
            ?: registrations(key).firstOrNull()?.let { it + ("username" to key.lowercase()) }
            ?: fail(404, "User not found")
        user.filterKeys { it in listOf("username", "tpaId", "employerId", "employeeId") }
    }
    post("registration/searchEmployee") { searchEmployee() }
    post("registration/searchEmployee/v14_1") { searchEmployee() }
    get("registration/adminOptions/{userGuid}") {
        mapOf("tpaOption" to (store.find("tpas", "tpaId" to path("userGuid")).firstOrNull()?.get("tpaOption") ?: 0))
    }
    post("registration/users") { createUser() }
    post("registration/sendCode/email") { sendCode(sms = false) }
    post("registration/sendCode/sms") { sendCode(sms = true) }
    post("registration/validateCode/email") { validateCode() }
    post("registration/validateCode/sms") { validateCode() }

    post("auth/analysis") { store.table("analyses") += body(); mapOf<String, Any>() }
    delete("auth/analysis/{username}") { store.table("analyses").removeAll { it["username"] == path("username") }; mapOf<String, Any>() }
    get("auth/registered/{username}") { mapOf("registered" to store.find("users", "username" to path("username")).isNotEmpty()) }
    get("auth/questions") { mapOf("questions" to store.table("questions").map { it["question"] }) }
    post("auth/enroll") { enroll() }
    post("auth/answers") {
        val request = body()
        analysed(request["username"])
        val user = store.find("users", "username" to request["username"]).firstOrNull() ?: fail(404, "User not found")
        if (user["employerId"] != request["companyName"] || user["answers"] != answers(request)) fail(400, "The answers do not match")
        mapOf<String, Any>()
    }
}

/** The employee record with every given field (ignoring case), that also passes [check]. */
private fun Call.employee(fields: Map<String, Any?>, check: (Row) -> Boolean = { true }): Row? {
    val given = fields.filterValues { !it?.toString().isNullOrBlank() }
    return store.table("employees").firstOrNull { row ->
        check(row) && given.all { (key, value) -> row[key].toString().equals(value.toString(), ignoreCase = true) }
    }
}

private fun Call.searchEmployee(): Row? {
    val request = body()
    val employee = employee(mapOf("FirstName" to request["firstName"], "LastName" to request["lastName"], "BirthDate" to request["birthDate"],
        "tpaId" to request["tpaId"], "employerId" to request["employerId"], "employeeId" to request["employeeId"], "Zip" to request["zipCode"])) ?: return null
    return mutableMapOf("tpaId" to employee["tpaId"], "employerId" to employee["employerId"], "employeeId" to employee["employeeId"],
        "firstName" to employee["FirstName"], "lastName" to employee["LastName"])
}

private fun Call.registrations(email: Any?) = store.table("registrations").filter { it["email"].toString().equals(email.toString(), ignoreCase = true) }

/** A registration of the employee named by name, birth date and zip (or employee id), waiting for its code. */
private fun Call.createUser(): Map<String, Any?> {
    val request = body()
    if (request["password"].toString().isBlank() || request["password"] != request["confirmPassword"]) fail(400, "The passwords do not match")
    val email = request["email"].toString()
    if (!email.contains('@')) fail(400, "Enter a valid email address")
    val employee = employee(mapOf("FirstName" to request["firstName"], "LastName" to request["lastName"], "BirthDate" to request["birthdate"])) {
        it["Zip"] == request["zipOrUid"] || it["employeeId"] == request["zipOrUid"]
    } ?: fail(404, "No employee record matches these details")
    val ids = listOf("tpaId", "employerId", "employeeId").associateWith { employee[it] }
    if (store.table("users").any { user -> user["username"] == email.lowercase() || ids.all { user[it.key] == it.value } }) {
        fail(409, "This employee is already registered")
    }
    val transactionCode = "REG" + store.nextId()
    store.table("registrations").removeAll { it["email"].toString().equals(email, ignoreCase = true) }
    store.table("registrations") += (ids + mapOf("transactionCode" to transactionCode, "email" to email, "phone" to request["phoneNumber"],
        "password" to request["password"], "verified" to false)).toMutableMap()
    return mapOf("transactionCode" to transactionCode)
}

/** The registration of the request's username and password (with [transactionCode] when given). */
private fun Call.registration(request: Row, transactionCode: Any?): Row =
    registrations(request["username"]).firstOrNull { it["password"] == request["password"] && it["transactionCode"] == transactionCode }
        ?: fail(401, "The registration was not found")

/** Keeps a new code for the registration in place of earlier ones, sent to its email or phone; the answer names the sending. */
private fun Call.sendCode(sms: Boolean): Map<String, Any?> {
    val request = body()
    val registration = registration(request, request["transactionCode"])
    val to = if (sms) registration["phone"]?.toString() else request["email"]?.toString()
    if (to.isNullOrBlank() || !sms && !to.equals(registration["email"].toString(), ignoreCase = true)) fail(400, "The code cannot be sent there")
    val sent = mapOf("rsaId" to "RSA" + store.nextId(), "transactionId" to UUID.randomUUID().toString())
    val code = "%06d".format(Random.nextInt(1000000))
    store.table("verificationCodes").removeAll { it["transactionCode"] == registration["transactionCode"] }
    store.table("verificationCodes") += (sent + mapOf("code" to code, "transactionCode" to registration["transactionCode"])).toMutableMap()
    store.table("messages") += mutableMapOf("to" to to, "text" to "Your verification code is $code")
    return sent
}

private fun Call.validateCode(): Map<String, Any?> {
    val request = body()
    val sent = store.find("verificationCodes", "rsaId" to request["rsaId"], "transactionId" to request["transactionId"]).firstOrNull()
    if (sent == null || sent["code"] != request["code"]) fail(400, "Invalid verification code")
    registration(request, sent["transactionCode"])["verified"] = true
    store.table("verificationCodes").remove(sent)
    return mapOf("valid" to true, "transactionId" to sent["transactionId"])
}

/** Makes a confirmed registration a user, with its password and security answers. */
private fun Call.enroll(): Map<String, Any> {
    val request = body()
    val username = request["username"].toString().lowercase()
    analysed(username)
    val registration = registrations(username).firstOrNull { it["password"] == request["password"] } ?: fail(401, "The registration was not found")
    if (registration["verified"] != true) fail(403, "Confirm your email or phone first")
    val answers = answers(request)
    store.table("registrations").remove(registration)
    store.table("users") += (registration.filterKeys { it in listOf("tpaId", "employerId", "employeeId", "password", "email") } + mapOf(
        "username" to username, "pan" to "4111%012d".format(store.nextId()), "participantId" to "P" + store.nextId(), "answers" to answers,
    )).toMutableMap()
    return mapOf()
}

/** The security answers of the request: one per question, each question once. */
private fun Call.answers(request: Row): List<*> {
    val answers = request["answers"] as? List<*> ?: emptyList<Any>()
    val questions = answers.map { (it as Map<*, *>)["question"] }
    if (answers.any { (it as Map<*, *>)["answer"].toString().isBlank() }) fail(400, "Answer every security question")
    if (questions.toSet().size != questions.size) fail(400, "Choose a different question for each answer")
    return answers
}

/** Sign-up steps need the device analysed for registering first. */
private fun Call.analysed(username: Any?) {
    if (store.find("analyses", "username" to username, "type" to "REGISTER").isEmpty()) fail(409, "The device was not analysed")
}
