// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
package backend

/** The funding calculator: the participant's chronic conditions, and the estimates computed from them. */
fun Routes.calculatorRoutes() {
    // The session participant's conditions (every member's) are replaced by those sent.
    put("participant/conditions") {
        val participantId = user()["participantId"]
        @Suppress("UNCHECKED_CAST")
        val sent = (body as? List<Row>) ?: fail(400, "A JSON list is expected")
        store.table("conditions").apply {
            removeIf { it["participantId"] == participantId }
            sent.forEach { add(it.apply { put("participantId", participantId) }) }
        }
        sent
    }
    // Each household member's yearly cost is that of their conditions; an HSA account's year-end estimate is its
    // balance plus the year's election, less the household's cost.
    get("participants/{participantId}/calculator") {
        val user = store.find("users", "participantId" to path("participantId")).firstOrNull() ?: fail(404, "Participant not found")
        val conditions = store.find("conditions", "participantId" to path("participantId"))
        val members = listOf(null) + employeeRows("dependents", user).map { it["dependentId"] }
        val costs = members.map { id ->
            mapOf("dependentId" to id, "annualCost" to conditions.filter { it["dependentId"] == id }.sumOf { it.amount("annualCost") })
        }
        val total = costs.sumOf { it["annualCost"] as Double }
        val balances = employeeRows("accounts", user, "accountType" to "HSA").map {
            mapOf("flexAccountId" to it["flexAccountId"], "balance" to it.amount("balance"),
                "estimatedBalance" to it.amount("balance") + it.amount("annualElection") - total)
        }
        mapOf("conditions" to conditions, "costEstimates" to costs, "hsaBalanceEstimates" to balances)
    }
}

private fun Row.amount(field: String) = (this[field] as? Number)?.toDouble() ?: 0.0
