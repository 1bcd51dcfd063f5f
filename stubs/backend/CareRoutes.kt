// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
package backend

/** The participant of the care, drug and calculator tools (named by the session), and their reference data. */
fun Routes.careRoutes() {
    get("participant") { participant() }
    put("participant") { participant().apply { putAll(body()) } }
    put("participant/pharmacy") { participant().apply { put("pharmacy", body()) } }
    put("participant/insurance") { participant().apply { put("insuranceInformation", body()) } }
    post("participant/prescriptions") {
        val prescription = body().apply { put("id", "RX" + store.nextId()) }
        prescriptions() += prescription
        prescription
    }
    put("participant/prescriptions/{id}") {
        val list = prescriptions()
        val index = list.indexOfFirst { (it as Map<*, *>)["id"] == path("id") }
        if (index < 0) fail(404, "Prescription not found")
        body().apply { put("id", path("id")); list[index] = this }
    }
    delete("participant/prescriptions/{id}") {
        if (!prescriptions().removeIf { (it as Map<*, *>)["id"] == path("id") }) fail(404, "Prescription not found")
        null
    }
    get("participant/summary") { summary() }
    get("participant/summary/session") { summary()["planType"]?.toString() }
    get("drugs") {
        val query = query("query").orEmpty()
        store.table("drugs").filter { listOf(it["name"], it["genericName"]).any { name -> name.toString().contains(query, ignoreCase = true) } }
    }
    // A drug's prices at the pharmacies within the radius of the participant's zip, cheapest first.
    get("drugs/{id}/prices") {
        val drug = store.find("drugs", "id" to path("id")).firstOrNull() ?: fail(404, "Drug not found")
        val zip = participant()["zip"].toString().toInt()
        store.find("drugPrices", "drugId" to drug["id"]).mapNotNull { price ->
            store.find("pharmacies", "id" to price["pharmacyId"]).firstOrNull()
                ?.takeIf { Math.abs(it["zip"].toString().toInt() - zip) <= query("radius")!!.toInt() }
                ?.let { mapOf("drug" to drug, "pharmacy" to it, "price" to price["price"]) }
        }.sortedBy { (it["price"] as Number).toDouble() }
    }
    // Zip codes stand for places: a pharmacy is as many miles away as its zip differs from the one searched.
    get("pharmacies") {
        val zip = query("zip")!!.toInt()
        val name = query("name").orEmpty()
        store.table("pharmacies").filter { Math.abs(it["zip"].toString().toInt() - zip) <= query("radius")!!.toInt() }
            .filter { it["name"].toString().contains(name, ignoreCase = true) }
            .sortedBy { Math.abs(it["zip"].toString().toInt() - zip) }.take(query("limit")!!.toInt())
    }
    get("conditions/vendor") { store.table("vendorConditions") }
    get("insurance/carriers") {
        val query = query("query").orEmpty()
        store.table("insuranceCarriers").filter { listOf(it["displayName"], it["group"]).any { name -> name.toString().contains(query, ignoreCase = true) } }
    }
}

private fun Call.participant(): Row = store.find("participants", "participantId" to user()["participantId"]).firstOrNull()
    ?: fail(404, "Participant not found")

@Suppress("UNCHECKED_CAST")
private fun Call.prescriptions(): MutableList<Any?> = participant().getOrPut("prescriptions") { ArrayList<Any?>() } as MutableList<Any?>

/** The participant, with its score and open opportunities in response headers; the token must be a session's. */
private fun Call.summary(): Row {
    if (store.sessions[query("accessToken")] == null) fail(401, "Unauthorized: invalid access token")
    val participant = participant()
    val tpa = store.find("tpas", "tpaId" to user()["tpaId"]).firstOrNull().orEmpty()
    header("X-Score", participant["score"] ?: 0)
    val opportunities = store.find("opportunities", "participantId" to participant["participantId"])
    header("X-OpportunityCount", opportunities.size)
    header("X-TpaAaid", tpa["aaid"])
    header("X-TpaUtmSource", tpa["utmSource"])
    header("X-ParticipantId", participant["participantId"])
    // The expanded summary lists the opportunities too.
    return if (query("isExpanded") == "true") LinkedHashMap(participant).apply { put("opportunities", opportunities) } else participant
}
