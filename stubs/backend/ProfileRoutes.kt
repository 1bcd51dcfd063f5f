// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
package backend

/** The participant's notification methods: how each kind of message is delivered. */
fun Routes.profileRoutes() {
    // Text messages need a registered mobile number, email an address.
    get("notifications/{tpaId}/{employerId}/{employeeId}/methods") {
        val email = !query("email").isNullOrBlank()
        val sms = query("hasRegisteredPhone") == "true"
        val types = listOfNotNull("NONE", "EMAIL".takeIf { email }, "SMS".takeIf { sms }, "BOTH".takeIf { email && sms })
        employeeRows("notificationMethods").map { it + ("deliveryTypes" to types) }
    }
    put("gateway/notifications/{pan}/{tpaId}/{employerId}/{employeeId}/methods/{methodId}") {
        val method = employeeRows("notificationMethods").firstOrNull { it["methodId"] == path("methodId") } ?: fail(404, "Notification method not found")
        val type = query("deliveryType")
        if (type in setOf("SMS", "BOTH") && employeeRows("mobilePhones").none { it["status"] == "REGISTERED" }) fail(400, "Register a mobile number first")
        method.apply { put("deliveryType", type) }
    }
}
