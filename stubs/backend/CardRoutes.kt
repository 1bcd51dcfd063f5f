// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
package backend

import java.time.LocalDate

/** The employee's cards: details, PINs, status changes and replacements of lost or stolen cards. */
fun Routes.cardRoutes() {
    fun Call.card(): Row = employeeRows("cards").firstOrNull { it["proxyNumber"] == path("proxyNumber") } ?: fail(404, "Card not found")
    // A lost or stolen card can be replaced once.
    get("cards/{tpaId}/{employerId}/{employeeId}/{proxyNumber}/details") {
        card().let { it + ("canReissue" to (it["status"] == "LOST_STOLEN" && it["reissued"] != true)) }
    }
    get("cards/{tpaId}/{employerId}/{employeeId}/{proxyNumber}/pin") { card()["pin"] }
    get("cards/reissueText/{tpaId}") {
        store.find("cardReissueTexts", "tpaId" to path("tpaId")).firstOrNull() ?: fail(404, "No card replacement terms")
    }
    put("gateway/cards/{pan}/{tpaId}/{employerId}/{employeeId}/{proxyNumber}/status") {
        val card = card()
        if (card["status"] == "LOST_STOLEN" || card["status"] == "PERM_INACTIVE") fail(409, "This card can no longer be changed")
        card.apply { put("status", body()["status"]) }
    }
    // One new card replaces the holder's lost or stolen cards; the holder is the dependent, or the employee for "".
    post("gateway/cards/{pan}/{tpaId}/{employerId}/{employeeId}/issue") {
        val holder = body()["dependentId"]?.toString().orEmpty()
        val lost = employeeRows("cards").filter { it["dependentId"] == holder && it["status"] == "LOST_STOLEN" && it["reissued"] != true }
        if (lost.isEmpty()) fail(409, "There is no lost or stolen card to replace")
        lost.forEach { it["reissued"] = true }
        val id = store.nextId()
        addEmployeeRow("cards", mapOf(
            "proxyNumber" to "PX$id", "cardNumber" to path("pan").take(6) + id.toString().padStart(10, '0'),
            "cardHolder" to lost.first()["cardHolder"], "status" to "NEW", "expiration" to LocalDate.now().plusYears(3).toString(),
            "dependentId" to holder, "pin" to (1000 + id % 9000).toString(),
        ))
    }
}
