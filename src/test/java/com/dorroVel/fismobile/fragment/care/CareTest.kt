package com.dorroVel.fismobile.fragment.care

import analytics.AnalyticsEvents
import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import app.click.BaseActivity
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.activity.ActivityOnboarding
import com.dorroVel.fismobile.testing.BackendRule
import com.dorroVel.fismobile.testing.destination
import com.dorroVel.fismobile.testing.dialogText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CareTest {
    @get:Rule
    val backend = BackendRule()

    /** Signs jsmith in and opens the find care tab. */
    private fun care(block: ActivityMain.() -> Unit) {
        backend.signIn()
        ActivityScenario.launch(ActivityMain::class.java).onActivity {
            ShadowLooper.idleMainLooper()
            it.navController.navigate(R.id.find_care_graph)
            ShadowLooper.idleMainLooper()
            it.block()
        }
    }

    private fun BaseActivity<*>.click(id: Int) = findViewById<View>(id).performClick().also { ShadowLooper.idleMainLooper() }
    private fun BaseActivity<*>.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun BaseActivity<*>.shown(id: Int) = findViewById<View>(id).isShown
    private fun BaseActivity<*>.type(id: Int, text: String) = findViewById<EditText>(id).setText(text).also { ShadowLooper.idleMainLooper() }
    private fun BaseActivity<*>.rows(id: Int) = findViewById<android.view.ViewGroup>(id).let { list -> (0 until list.childCount).map { list.getChildAt(it) as TextView } }

    /** From the tab: the search type, then what (picked from the autocomplete) when [what] is given, then the search. */
    private fun ActivityMain.search(type: Int, what: String? = null, choice: String? = null) {
        click(type)
        backend.idleUntil { text(R.id.where) == "60601" }
        if (what != null) {
            click(R.id.what)
            type(R.id.query, what)
            backend.idleUntil { rows(R.id.care_types).any { it.text == choice } }
            rows(R.id.care_types).first { it.text == choice }.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(choice, text(R.id.what))
        }
        click(R.id.search)
        backend.idleUntil { text(R.id.summary).isNotEmpty() }
    }

    @Test
    fun specialistSearchWidensTheRadiusUntilProvidersAreFound() = care {
        search(R.id.specialist, "card", "Cardiology")
        assertEquals("None within 10 miles; 1 providers within 25 miles of 60601", text(R.id.summary))
        assertEquals(listOf("Dr. Brian Patel\n1900 Sherman Ave, Evanston, 11.8 miles "), rows(R.id.provider_list).map { it.text.toString() })
        assertTrue(analytics.events.any { it.first == AnalyticsEvents.FIND_CARE_SEARCH })
        assertEquals(true, backend.store.find("participants", "participantId" to "P1001").single()["careSearchUsed"])
    }

    @Test
    fun procedureSearchShowsCostsAndTheEstimateAndNoResultSaysSo() = care {
        search(R.id.procedure, "mri", "Knee MRI")
        assertEquals("None within 10 miles; 1 providers within 50 miles of 60601", text(R.id.summary))
        assertEquals("Lakeshore Imaging\n700 Broadway, Kenosha, 49.4 miles $$$", rows(R.id.provider_list).single().text)
        assertEquals("Estimated cost of Knee MRI: $1080 to $1080 (average $1080)", text(R.id.estimate))
        // The filter searches near another place; clearing it searches the form's place again.
        type(R.id.full_address, "San Francisco")
        click(R.id.apply)
        backend.idleUntil { text(R.id.summary) == "No providers found near San Francisco" }
        assertFalse(shown(R.id.estimate))
        click(R.id.clear)
        backend.idleUntil { text(R.id.summary).endsWith("of 60601") }
    }

    @Test
    fun providerDetailsShowTheProvider() = care {
        search(R.id.primary_care)
        assertEquals("1 providers within 10 miles of 60601", text(R.id.summary))
        rows(R.id.provider_list).single().performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.provider_details_fragment, destination)
        assertEquals(listOf("Dr. Alice Chen", "Phone number", "20 N Michigan Ave, Chicago", "0.4 miles away", "Blue Plan"),
            listOf(R.id.name, R.id.phones_title, R.id.address, R.id.distance, R.id.accepted_insurance_name).map { text(it) })
        assertEquals(4.5f, findViewById<android.widget.RatingBar>(R.id.rating).rating)
        assertEquals(listOf(true, true, true, false), listOf(R.id.in_network_wrapper, R.id.see_other_locations, R.id.locations_list, R.id.mapView).map { shown(it) })
        assertEquals(listOf("Northwestern University – MD (2004)", "English, Mandarin", "40 to 50", "Loop Medical Center\nEvanston Clinic"),
            listOf(R.id.education, R.id.languages, R.id.age, R.id.hospital_affiliations).map { text(it) })
        findViewById<View>(R.id.scroll_view).scrollTo(0, 5000)
        assertEquals(1, analytics.events.count { it.first == AnalyticsEvents.SCROLLED_TO_BOTTOM })
        click(R.id.show_more_categories)
        click(R.id.get_directions)
        assertEquals(Intent.ACTION_VIEW, shadowOf(this).nextStartedActivity.action)
        click(R.id.home_button)
        assertEquals(R.id.home_fragment, destination)
    }

    @Test
    fun eligibilityOfATypedProductCode() = care {
        click(R.id.check_eligibility)
        type(R.id.product_code, "012345678905")
        click(R.id.check_button)
        backend.idleUntil { shown(R.id.eligibility_message_layout) }
        assertEquals("Eligible\nEligible\nadhesive bandages", text(R.id.eligibility_message) + "\n" + text(R.id.eligibility_text))
        type(R.id.product_code, "999")
        click(R.id.check_button)
        backend.idleUntil { text(R.id.eligibility_message) == "Product not found: not eligible" }
    }

    @Test
    fun faqQuestionsAndAnswersLoad() = care {
        click(R.id.faq)
        backend.idleUntil { rows(R.id.faq_list).size == 2 }
        assertEquals("What is an HSA?\nA health savings account for qualified medical expenses.", rows(R.id.faq_list)[0].text)
        click(R.id.contact_us)
        assertEquals(R.id.contact_us_fragment, destination)
    }

    @Test
    fun feedbackIsSentWithinTheLengthLimitsAndAServerErrorShows() = care {
        click(R.id.feedback)
        type(R.id.feedback_description, "Too short")
        assertFalse(findViewById<View>(R.id.send_feedback_btn).isEnabled)
        type(R.id.feedback_description, " ".repeat(10))
        click(R.id.send_feedback_btn)
        backend.idleUntil { dialogText() == "Please write your feedback" }
        type(R.id.feedback_description, "Great app, thanks")
        click(R.id.send_feedback_btn)
        backend.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(listOf("Great app, thanks"), backend.store.table("feedback").map { it["text"] })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.quanotix_fragment, destination)
    }

    @Test
    fun onboardingFindsTheDeviceLocationOnceAllowedOrTheZip() {
        backend.signIn()
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.9; longitude = -87.65 })
        ActivityScenario.launch(ActivityOnboarding::class.java).onActivity {
            ShadowLooper.idleMainLooper()
            repeat(3) { _ -> it.click(R.id.step_next) }
            it.click(R.id.find_location)
            assertEquals(802, shadowOf(it).lastRequestedPermission.requestCode)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            it.onRequestPermissionsResult(802, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(0))
            backend.idleUntil { it.text(R.id.location) == "41.9000,-87.6500" }
            assertTrue(it.findViewById<android.widget.CompoundButton>(R.id.welcome_location_switch).isChecked)
            it.click(R.id.clear_filters)
            backend.idleUntil { it.text(R.id.location) == "60601" }
        }
    }
}
