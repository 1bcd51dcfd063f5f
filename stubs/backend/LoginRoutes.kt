// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
package backend

import java.util.UUID
import kotlin.random.Random

/**
 * The verification after a password (AuthRoutes.kt): the security question, one-time codes sent
 * by SMS or email (kept in the "messages" table as sent), the answer, and username reminders.
 */
fun Routes.loginRoutes() {
    get("auth/question") { mapOf("question" to pendingUser()["question"]) }
    post("auth/code") {
        val request = body()
        val user = pendingUser()
        val allowed = if (request["method"] == "EMAIL") listOf(user["email"]) else user["phones"] as? List<*>
        if (allowed.isNullOrEmpty() || request["destination"] !in allowed) fail(400, "The code cannot be sent there")
        val pending = pending()
        pending["sends"] = (pending["sends"] as Number).toInt() + 1
        if ((pending["sends"] as Int) > MAX_TRIES) fail(429, "Exceed number of code requests, try again later")
        val code = "%06d".format(Random.nextInt(1000000))
        pending["code"] = code
        store.table("messages") += mutableMapOf("to" to request["destination"], "text" to "Your verification code is $code")
        mapOf<String, Any>()
    }
    post("auth/challenge") {
        val answer = body()["answer"]?.toString()
        val pending = pending()
        val user = pendingUser()
        if (answer != null && (answer == pending["code"] || answer.equals(user["answer"]?.toString(), ignoreCase = true))) {
            store.table("pending").remove(pending)
            return@post session(UUID.randomUUID().toString(), user)
        }
        pending["attempts"] = (pending["attempts"] as Number).toInt() + 1
        if ((pending["attempts"] as Int) >= MAX_TRIES) {
            store.table("pending").remove(pending)
            fail(423, "User account is locked out")
        }
        fail(400, "The answer is not correct")
    }
    post("auth/username") {
        val email = body()["email"]
        val employee = store.find("employees", "Email" to email).firstOrNull() ?: fail(404, "No account uses this email address")
        val user = store.find("users", "tpaId" to employee["tpaId"], "employerId" to employee["employerId"],
            "employeeId" to employee["employeeId"]).firstOrNull() ?: fail(404, "No account uses this email address")
        store.table("messages") += mutableMapOf("to" to email, "text" to "Your username is ${user["username"]}")
        mapOf<String, Any>()
    }
}

private const val MAX_TRIES = 3

/** The pending sign-in named by the request's token. */
private fun Call.pending(): Row = store.find("pending", "token" to token()).firstOrNull() ?: fail(401, "Unauthorized: sign in first")

private fun Call.pendingUser(): Row = store.find("users", "username" to pending()["username"]).first()
