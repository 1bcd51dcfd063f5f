// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
package backend

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/** The QuanoTix care search: providers near a place, procedure and speciality names, procedure cost estimates. */
fun Routes.quanoTixRoutes() {
    // Providers of the type, speciality or procedure asked for, within the distance (miles) of the location, nearest first.
    get("quanotix/providers") {
        user()
        val center = place(query("location").orEmpty())
        val found = store.table("providers").filter { provider ->
            (query("type") == null || provider["type"] == query("type")) &&
                (query("speciality") == null || query("speciality") in provider["specialityIds"] as List<*>) &&
                (query("procedure") == null || procedures(provider).any { it["uuid"] == query("procedure") })
        }.map { it + ("distance" to (miles(center, it) * 10).roundToInt() / 10.0) }
            .filter { it["distance"] as Double <= query("distance")!!.toDouble() }
            .sortedBy { it["distance"] as Double }.take(query("limit")!!.toInt())
        mapOf("data" to found)
    }
    get("quanotix/procedures") { mapOf("data" to named("procedures")) }
    get("quanotix/specialities") { mapOf("results" to named("specialities")) }
    // The procedure's price range at the providers offering it within 100 miles: its average cost scaled by each one's cost index (5 = average).
    get("quanotix/estimate") {
        val procedure = store.find("procedures", "uuid" to query("procedure")).firstOrNull() ?: fail(404, "Procedure not found")
        val center = place(query("location").orEmpty())
        val prices = store.table("providers").filter { miles(center, it) <= 100 }.flatMap { procedures(it) }
            .filter { it["uuid"] == procedure["uuid"] }
            .map { (procedure["averageCost"] as Number).toDouble() * ((it["cost"] as Map<*, *>)["costIndex"] as Number).toDouble() / 5 }
        mapOf("procedure" to procedure["display"], "low" to prices.minOrNull(), "high" to prices.maxOrNull(), "average" to prices.average().takeIf { prices.isNotEmpty() })
    }
}

/** The rows of [table] whose display contains the query, at most limit of them. */
private fun Call.named(table: String) = store.table(table)
    .filter { it["display"].toString().contains(query("query").orEmpty(), ignoreCase = true) }.take(query("limit")!!.toInt())

@Suppress("UNCHECKED_CAST")
private fun procedures(provider: Row) = provider["procedures"] as List<Map<String, Any?>>? ?: emptyList()

/** Where a location is: "latitude,longitude", or a place of the "places" table named by its zip or its city. */
private fun Call.place(location: String): Pair<Double, Double> {
    location.split(',').mapNotNull { it.trim().toDoubleOrNull() }.takeIf { it.size == 2 }?.let { return it[0] to it[1] }
    val place = store.table("places").firstOrNull { it["zip"] == location.trim() || location.contains(it["city"].toString(), ignoreCase = true) }
        ?: fail(400, "Location not found: $location")
    return (place["latitude"] as Number).toDouble() to (place["longitude"] as Number).toDouble()
}

/** The great-circle distance in miles from [center] to the provider's nearest location. */
@Suppress("UNCHECKED_CAST")
private fun miles(center: Pair<Double, Double>, provider: Row) = (provider["locations"] as List<Map<String, Any?>>).minOf { location ->
    val (lat1, lng1) = center.toList().map { Math.toRadians(it) }
    val lat2 = Math.toRadians((location["latitude"] as Number).toDouble())
    val lng2 = Math.toRadians((location["longitude"] as Number).toDouble())
    2 * 3958.8 * asin(sqrt(sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin((lng2 - lng1) / 2).pow(2)))
}
