// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
package backend

/** The employee record and the employer's contact details. */
fun Routes.employeeRoutes() {
    get("employee/{tpaId}/{employerId}/{employeeId}") { employee() }
    get("employee/{tpaId}/{employerId}/{employeeId}/contact") {
        store.find("employers", "tpaId" to path("tpaId"), "employerId" to path("employerId")).firstOrNull()
            ?: fail(404, "Employer not found")
    }
    put("gateway/employee/{pan}/{tpaId}/{employerId}/{employeeId}") {
        employee().apply { putAll(body() - listOf("tpaId", "employerId", "employeeId")) }
    }
}

private fun Call.employee(): Row = employeeRows("employees").firstOrNull() ?: fail(404, "Employee not found")
