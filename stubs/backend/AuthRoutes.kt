package backend

import java.util.UUID

/** Sign-in: a plain stand-in that accepts the users of the store with their password. */
fun Routes.authRoutes() {
    post("auth/login") {
        val request = body()
        val user = store.find("users", "username" to request["username"]).firstOrNull()
        if (user == null || user["password"] != request["password"]) fail(401, "Invalid username or password")
        val token = UUID.randomUUID().toString()
        store.sessions[token] = user["username"].toString()
        mapOf("token" to token, "user" to user - "password")
    }
}
