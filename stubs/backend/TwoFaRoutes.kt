// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
package backend

import kotlin.random.Random

/** The signed-in user's two-factor verification: a code sent by email or SMS, the password changed with it, the sign-in method. */
fun Routes.twoFaRoutes() {
    get("gateway/2fa/user") { user().let { mapOf("email" to it["email"], "phones" to phones(it), "method" to it["mfa"]) } }
    post("gateway/2fa/code") {
        val user = user()
        val to = if (query("method") == "EMAIL") user["email"] else query("phone")?.takeIf { it in phones(user) }
        to ?: fail(400, "The code cannot be sent there")
        user["code"] = "%06d".format(Random.nextInt(1000000))
        store.table("messages") += mutableMapOf("to" to to, "text" to "Your verification code is ${user["code"]}")
        "SUCCESS"
    }
    post("gateway/2fa/verify") {
        useCode(user(), query("code"))
        "SUCCESS"
    }
    put("gateway/2fa/password") {
        val user = user()
        val request = body()
        useCode(user, request["verificationCode"])
        user["password"] = request["password"]
        null
    }
    // The methods by their index: a one-time code, the security question.
    put("gateway/2fa/method") {
        val user = user()
        val method = listOf("CODE", "QUESTION").getOrNull(query("method")?.toIntOrNull() ?: -1) ?: fail(400, "Unknown verification method")
        if (method == "QUESTION" && user["question"] == null) fail(400, "Set up a security question first")
        user["mfa"] = method
        null
    }
}

/** Uses up the code [user] was sent, when [sent] is that code. */
private fun Call.useCode(user: Row, sent: Any?) {
    if (user["code"] == null || sent != user["code"]) fail(400, "The verification code is not correct")
    user.remove("code")
}

private fun Call.phones(user: Row) = employeeRows("mobilePhones", user, "status" to "REGISTERED").map { it["phoneNumber"] }
