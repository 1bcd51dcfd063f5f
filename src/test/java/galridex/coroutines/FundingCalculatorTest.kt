/*
 * Robolectric tests of the calculator tab. They compare its member, condition and balance rows
 * with the server store's participants and conditions rows. The UI tests go through calculator,
 * which signs jsmith in, waits for home, taps the fourth child of the bottom menu, and waits until
 * balance rows show. The last test builds GalriDexViewModel from Koin objects and runs reloadAll
 * for another seed user on the view model's own scope, with no screen.
 */
package galridex.coroutines

import analytics.AnalyticsEvents
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import app.click.GalriDexViewModel
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.testing.BackendRule
import com.dorroVel.fismobile.testing.destination
import com.dorroVel.fismobile.testing.screen
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FundingCalculatorTest {
    @get:Rule
    val backend = BackendRule()

    /** Signs jsmith in and opens the calculator tab of the bottom menu. */
    private fun calculator(block: ActivityMain.() -> Unit) {
        backend.signIn()
        ActivityScenario.launch(ActivityMain::class.java).onActivity {
            backend.idleUntil { it.navController.currentDestination?.id == R.id.home_fragment }
            // Index 3 is the fourth child, so this depends on the bottom menu's order.
            click(it.findViewById<LinearLayout>(R.id.bottom_menu).getChildAt(3))
            backend.idleUntil { it.rows(R.id.balances).isNotEmpty() }
            it.block()
        }
    }

    /**
     * Idles the looper after the tap so that navigation and other posted work have run before
     * assertions.
     */
    private fun click(view: View) {
        view.performClick()
        ShadowLooper.idleMainLooper()
    }
    private fun ActivityMain.click(id: Int) = click(findViewById(id))
    private fun ActivityMain.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun ActivityMain.rows(id: Int) = findViewById<LinearLayout>(id)?.children?.map { (it as TextView).text.toString() }?.toList().orEmpty()
    /**
     * Pairs each stored condition's dependentId with its name; the edit test shows John's row has
     * a null dependentId.
     */
    private fun conditions() = backend.store.find("conditions", "participantId" to "P1001").map { it["dependentId"] to it["name"] }

    @Test
    fun theTabShowsEachMembersConditionsAndTheHsaEstimateAndMarksTheCalculatorUsed() = calculator {
        assertEquals(AnalyticsEvents.galriDexTab, analytics.events.first { it.first == AnalyticsEvents.galriDexTab }.first)
        assertEquals("John Smith", text(R.id.employee_name))
        assertEquals(listOf("John: no chronic conditions ($0.00 a year)", "Emma: Asthma ($1,500.00 a year)"), rows(R.id.members))
        assertEquals(listOf("Health Savings Account: $2,450.75 now, $4,800.75 at year end"), rows(R.id.balances))
        // Opening the tab is expected to set unlimitedCalcUsed on the participant's stored row.
        assertEquals(true, backend.store.find("participants", "participantId" to "P1001").single()["unlimitedCalcUsed"])
    }

    @Test
    fun chosenConditionsAreSubmittedForTheMemberAndTheReloadShowsThem() = calculator {
        click(findViewById<LinearLayout>(R.id.members).getChildAt(0))
        assertEquals(R.id.edit_conditions_fragment, destination)
        assertEquals(AnalyticsEvents.editConditionsClicked, analytics.events.last().first)
        assertEquals("John", text(R.id.member_name))
        click(R.id.choose_conditions)
        val boxes = findViewById<LinearLayout>(R.id.conditions).children.map { it as CheckBox }.toList()
        assertEquals(listOf("Diabetes ($4,200.00 a year)", "Asthma ($1,500.00 a year)", "Pregnancy ($6,000.00 a year)"), boxes.map { it.text.toString() })
        // Checking the first box (Diabetes) and closing the picker should show just Diabetes for
        // John.
        click(boxes[0])
        click(R.id.close)
        assertEquals("Diabetes", text(R.id.conditions))
        click(R.id.continue_button)
        backend.idleUntil { rows(R.id.members).firstOrNull() == "John: Diabetes ($4,200.00 a year)" }
        assertEquals(R.id.galri_dex_fragment, destination)
        // The year-end estimate falls by exactly the 4,200.00 Diabetes cost: 4,800.75 - 4,200.00 =
        // 600.75, while the current balance stays the same.
        assertEquals(listOf("Health Savings Account: $2,450.75 now, $600.75 at year end"), rows(R.id.balances))
        // John's row now holds Diabetes and Emma's Asthma is untouched.
        assertEquals(listOf(null to "Diabetes", "JSMITH01" to "Asthma"), conditions())
    }

    @Test
    fun resetClearsTheCalculatorsState() = calculator {
        val viewModel = (screen as com.dorroVel.fismobile.fragment.galriDex.GalriDexFragment).viewModel
        click(R.id.reset)
        // Reset is expected to empty the name, member and balance views and to null the view
        // model's state.
        assertEquals(listOf("", "", ""), listOf(text(R.id.employee_name), rows(R.id.members).joinToString(), rows(R.id.balances).joinToString()))
        assertNull(viewModel.accountState)
        assertNull(viewModel.dependentIds)
    }

    /** A reload keeps the members already counted; a household with no conditions costs nothing. */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun reloadKeepsTheCountedMembersAndTheEstimatesFollowTheConditions() {
        val user = backend.signIn("mgarcia", "Secret#22")
        // Koin supplies the five constructor arguments, each type inferred from its parameter.
        val viewModel = GalriDexViewModel(backend.get(), backend.get(), backend.get(), backend.get(), backend.get())
        // Seeds the counted members with the null-id member. After the reload the set must be
        // unchanged.
        viewModel.dependentIds = mutableSetOf(null)
        // viewModelScope runs on the main dispatcher, so idleUntil must turn the main looper for
        // reloadAll to finish. getCompleted needs the opt-in.
        val reload = viewModel.viewModelScope.async { viewModel.reloadAll(user) }
        backend.idleUntil { reload.isCompleted }
        val state = reload.getCompleted()
        assertEquals(mutableSetOf<String?>(null), viewModel.dependentIds)
        // Estimates come back for both members even though only one was counted.
        assertEquals(listOf(null, "MGARCIA01"), state.costEstimates.map { it.dependentId })
        assertEquals(listOf(0.0, 0.0), state.costEstimates.map { it.annualCost })
        // With no conditions both costs are 0, so the estimate is the plain sum 10,320.10 +
        // 7,750.00 = 18,070.10.
        assertEquals(10320.1 + 7750.0, state.balances.single().estimatedBalance, 0.001)
        assertEquals(listOf("HSA-2001"), state.accounts.map { it.flexAccountId })
    }
}
