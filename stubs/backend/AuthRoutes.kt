// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
package backend

import java.util.UUID

/**
 * Sign-in: a plain stand-in that accepts the users of the store with their password. A user with
 * an "mfa" field ("QUESTION" or "CODE") first gets a pending token that admits only the
 * verification calls of LoginRoutes.kt.
 */
fun Routes.authRoutes() {
    post("auth/login") {
        val request = body()
        val user = store.find("users", "username" to request["username"]).firstOrNull()
        if (user == null || user["password"] != request["password"]) fail(401, "Invalid username or password")
        val token = UUID.randomUUID().toString()
        val mfa = user["mfa"] ?: return@post session(token, user)
        store.table("pending") += mutableMapOf("token" to token, "username" to user["username"], "attempts" to 0, "sends" to 0)
        mapOf("token" to token, "challenge" to mapOf("type" to mfa, "email" to user["email"], "phones" to user["phones"]))
    }
}

/** Opens a session for [user]: its token and the user without the sign-in secrets. */
internal fun Call.session(token: String, user: Row): Map<String, Any?> {
    store.sessions[token] = user["username"].toString()
    return mapOf("token" to token, "user" to user - listOf("password", "mfa", "question", "answer", "answers", "email", "phones"))
}
