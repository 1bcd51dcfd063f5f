/*
 * Drives the medicine cabinet screens end to end under Robolectric against the backend rule. Each
 * UI test goes through launch, which signs in, opens the cabinet from home, waits for prescription
 * rows and then runs the test body with the activity as receiver. Small extension helpers click
 * and idle the main looper, type text, read the rows of a LinearLayout and check the navigation
 * destination. prescriptions() reads the participant record straight from the backend store, so
 * tests can check what the screens saved. The last test drives the prescription form object on its
 * own, with no activity.
 */
package app.viewmodel.medicinecabinet

import analytics.AnalyticsEvents
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.analytics.AnalyticsParams
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.repository.model.drugs.Drug
import com.dorroVel.fismobile.repository.model.drugs.Prescription
import com.dorroVel.fismobile.testing.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MedicineCabinetTest {
    /**
     * As a JUnit rule, the backend wraps each test and supplies the store, sign-in and idleUntil
     * that every test here uses.
     */
    @get:Rule
    val backend = BackendRule()

    /** Signs jsmith in and opens the medicine cabinet from home. */
    private fun launch(block: ActivityMain.() -> Unit) {
        // The sign-in happens before the activity launches, so ActivityMain starts with a session
        // already in place.
        backend.signIn()
        ActivityScenario.launch(ActivityMain::class.java).onActivity {
            // idleUntil keeps running pending work until the condition holds, so the cabinet click
            // lands only once home is the current destination.
            backend.idleUntil { it.at(R.id.home_fragment) }
            it.click(R.id.medicine_cabinet)
            // The body runs only after at least one prescription row exists, which lets tests read
            // or tap row 0 at once.
            backend.idleUntil { it.rows(R.id.prescriptions).isNotEmpty() }
            it.block()
        }
    }

    /**
     * Both click forms idle the main looper after performClick, so posted work such as navigation
     * has run before the next assertion.
     */
    private fun ActivityMain.click(id: Int) = click(findViewById(id))
    private fun click(view: View) {
        view.performClick()
        ShadowLooper.idleMainLooper()
    }
    private fun ActivityMain.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun ActivityMain.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Returns an empty list when the id is not in the current layout, because findViewById gives
     * null there; this lets idleUntil poll screens that have not drawn the list yet. Every child
     * is cast to TextView.
     */
    private fun ActivityMain.rows(id: Int) = findViewById<LinearLayout>(id)?.children?.map { (it as TextView).text.toString() }?.toList().orEmpty()
    private fun ActivityMain.tapRow(id: Int, index: Int) = click(findViewById<LinearLayout>(id).getChildAt(index))
    /**
     * False while the nav controller has no current destination.
     */
    private fun ActivityMain.at(destination: Int) = navController.currentDestination?.id == destination
    /**
     * Reads the prescriptions of participant P1001 from the store; single() throws unless exactly
     * one participant record matches.
     */
    private fun prescriptions() = backend.store.find("participants", "participantId" to "P1001").single()["prescriptions"] as List<*>

    /** Picks [label] in the list dialog on screen. */
    private fun choose(label: String) {
        // Takes the most recent dialog, which must be an AlertDialog with a list, and clicks the
        // first item whose adapter value equals label; first throws if no item matches.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == label }, 0)
        ShadowLooper.idleMainLooper()
    }

    /**
     * The radius starts at 10 miles; picking 25 miles updates the label and makes the radius event
     * the newest analytics entry.
     */
    @Test
    fun cabinetListsThePrescriptionsAndTheRadiusIsChosen() = launch {
        assertEquals(listOf("Atorvastatin: $12.50 for 30 days"), rows(R.id.prescriptions))
        assertEquals("Choose a pharmacy", text(R.id.pharmacy))
        assertEquals("Within 10 miles", text(R.id.radius))
        click(R.id.radius)
        choose("25 miles")
        assertEquals("Within 25 miles", text(R.id.radius))
        assertEquals(AnalyticsEvents.MEDICINE_CABINET_RADIUS, analytics.events.last().first)
    }

    @Test
    fun prescriptionIsAddedOnceTheFormIsComplete() = launch {
        click(R.id.add_prescription)
        click(R.id.drug)
        type(R.id.query, "amoxi")
        click(R.id.search)
        // The drug search completes asynchronously, so the test waits until the result list holds
        // exactly the one matching drug.
        backend.idleUntil { rows(R.id.drugs) == listOf("Amoxicillin 500 mg") }
        tapRow(R.id.drugs, 0)
        assertEquals("Amoxicillin", text(R.id.drug))
        type(R.id.price, "9.5")
        // A price alone leaves submit disabled; it is the days value typed next that completes the
        // form.
        assertFalse(findViewById<View>(R.id.submit).isEnabled)
        type(R.id.days, "10")
        // Marking the drug generic is why the stored drug's brand reads Generic below.
        click(R.id.generic)
        click(R.id.submit)
        backend.idleUntil { rows(R.id.prescriptions).size == 2 }
        assertEquals("Amoxicillin: $9.50 for 10 days", rows(R.id.prescriptions)[1])
        val added = prescriptions()[1] as Map<*, *>
        assertEquals("Generic", (added["drug"] as Map<*, *>)["brand"])
        // After submit, home sits directly under the current screen on the back stack, so the add
        // form is no longer stacked above the cabinet.
        assertEquals(R.id.home_fragment, navController.previousBackStackEntry?.destination?.id)
        assertEquals(AnalyticsEvents.ADD_PRESCRIPTION, analytics.events.last().first)
    }

    @Test
    fun prescriptionIsEditedAndDeletedAndResetRemovesAll() {
        // The store's list is cast to MutableList and appended to before launch, so the cabinet
        // opens with two prescriptions, the second one being RX9.
        @Suppress("UNCHECKED_CAST")
        (prescriptions() as MutableList<Any?>) += mutableMapOf("id" to "RX9", "price" to 3.0, "days" to 5L, "drug" to mapOf("name" to "Lipitor"))
        launch {
            tapRow(R.id.prescriptions, 0)
            assertEquals("Atorvastatin 20 mg (Generic)\n$12.50 for 30 days", text(R.id.details))
            click(R.id.edit)
            assertEquals("30", text(R.id.days))
            type(R.id.days, "60")
            click(R.id.submit)
            // The edit changes the days from 30 to 60; the test waits until the first row shows
            // the new count.
            backend.idleUntil { rows(R.id.prescriptions).firstOrNull() == "Atorvastatin: $12.50 for 60 days" }
            // Row 1 is the appended RX9; deleting it returns to the cabinet, leaving only RX1 in
            // the store.
            tapRow(R.id.prescriptions, 1)
            click(R.id.delete)
            backend.idleUntil { at(R.id.medicine_cabinet_fragment) && rows(R.id.prescriptions).size == 1 }
            assertEquals(listOf("RX1"), prescriptions().map { (it as Map<*, *>)["id"] })
            // Reset must empty both the list on screen and the stored prescriptions.
            click(R.id.reset)
            backend.idleUntil { rows(R.id.prescriptions).isEmpty() }
            assertTrue(prescriptions().isEmpty())
        }
    }

    /**
     * Find savings carries the tapped prescription's drug into the search. Two price rows come
     * back; picking the second shows a $10.00 price, and against the prescription's $12.50 that is
     * the saving of $2.50.
     */
    @Test
    fun prescriptionSavingsAtThePharmacyPickedAndTheSavingsCard() = launch {
        tapRow(R.id.prescriptions, 0)
        click(R.id.find_savings)
        assertEquals("Atorvastatin", text(R.id.drug))
        click(R.id.search)
        val prices = findViewById<RecyclerView>(R.id.prices)
        backend.idleUntil { prices.childCount == 2 }
        assertEquals("River North Pharmacy: $8.75", (prices.getChildAt(0) as TextView).text.toString())
        click(prices.getChildAt(1))
        assertEquals("Find pharmacy", binding!!.toolbar.title)
        assertEquals("Loop Pharmacy\n100 State St, Chicago\n3125550300", text(R.id.pharmacy_details))
        assertEquals("$10.00 at this pharmacy\nYou save $2.50", text(R.id.price))
        click(R.id.show_pharmacy)
        // The map intent's query is the pharmacy address, percent-encoded.
        assertEquals("geo:0,0?q=100%20State%20St%2C%20Chicago", shadowOf(this).nextStartedActivity.data.toString())
        click(R.id.savings_card)
        // Showing the savings card logs drug D1 with price 10.0; the last two params are null.
        assertEquals(AnalyticsEvents.PRESCRIPTION_SAVINGS_CARD to AnalyticsParams("D1", 10.0, null, null), analytics.events.last())
        assertEquals("Member ID: P1001\nAtorvastatin at Loop Pharmacy: $10.00", text(R.id.card))
        click(R.id.medicine_cabinet)
        assertTrue(at(R.id.medicine_cabinet_fragment))
    }

    /**
     * Two pharmacies appear at the default radius, and 5 miles narrows them to one. The name
     * search keeps the 5 mile radius, so "river" finds nothing until the radius widens to 10
     * miles. Tapping the match stores PH4 as the participant's pharmacy and returns to the
     * cabinet.
     */
    @Test
    fun pharmacyIsFoundByDistanceOrNameAndBecomesTheParticipants() = launch {
        click(R.id.pharmacy)
        backend.idleUntil { rows(R.id.pharmacies).size == 2 }
        click(R.id.radius)
        choose("5 miles")
        backend.idleUntil { rows(R.id.pharmacies) == listOf("Loop Pharmacy, 100 State St, Chicago") }
        click(R.id.search_by_name)
        assertEquals("Within 5 miles", text(R.id.radius))
        type(R.id.pharmacy_name, "river")
        click(R.id.search)
        backend.idleUntil { rows(R.id.pharmacies).isEmpty() }
        click(R.id.radius)
        choose("10 miles")
        click(R.id.search)
        backend.idleUntil { rows(R.id.pharmacies) == listOf("River North Pharmacy, 400 Wells St, Chicago") }
        tapRow(R.id.pharmacies, 0)
        backend.idleUntil { at(R.id.medicine_cabinet_fragment) && text(R.id.pharmacy) == "My pharmacy: River North Pharmacy" }
        assertEquals("PH4", (backend.store.find("participants", "participantId" to "P1001").single()["pharmacy"] as Map<*, *>)["id"])
        assertEquals(AnalyticsEvents.PHARMACY_NAME_SEARCH, analytics.events.last().first)
    }

    @Test
    fun formBuildsAPrescriptionOnlyWithADrugPriceAndDays() {
        val form = MedicineCabinetPrescription()
        form.prescriptionPrice.set(5.0)
        form.prescriptionDays.set(" ")
        assertFalse(form.isSubmitEnabled.get())
        form.prescriptionDays.set("7.5")
        assertTrue(form.isSubmitEnabled.get())
        assertNull(form.toPrescription())
        form.prescriptionDrug.set(Drug(id = "D2", brand = "Brand"))
        form.isGenericDrug.set(true)
        assertEquals(Prescription(5.0, 0, Drug(id = "D2", brand = "Generic")), form.toPrescription())
    }
}
