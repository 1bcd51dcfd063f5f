/*
 * Walks the five-step onboarding flow for a signed-in user. The local click helper idles the main
 * looper after every click, and the test waits for the grid to show two choices before checking
 * the step label. The flow ends by starting ActivityMain and finishing onboarding.
 */
package com.dorroVel.fismobile.activity

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.testing.BackendRule
import com.dorroVel.fismobile.view.GridSelectableView
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ActivityOnboardingTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun stepsGoBackAndOnThenContinueToTheApp() {
        backend.signIn("mgarcia", "Secret#22")
        ActivityScenario.launch(ActivityOnboarding::class.java).onActivity { activity ->
            fun click(view: View?) = view!!.performClick().also { ShadowLooper.idleMainLooper() }
            val label = activity.findViewById<TextView>(R.id.step_label)
            backend.idleUntil { activity.findViewById<GridSelectableView>(R.id.grid_selectable).childCount == 2 }
            assertEquals("Step 1 of 5", label.text)
            click(activity.findViewById(R.id.step_next))
            // Next followed by the toolbar's up button returns to step 1.
            click(activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).children.first { it is ImageButton })
            assertEquals("Step 1 of 5", label.text)
            // Four nexts reach step 5, where a dialog appears; its back choice drops to step 4
            // rather than leaving onboarding.
            repeat(4) { click(activity.findViewById(R.id.step_next)) }
            assertEquals("Step 5 of 5", label.text)
            click(ShadowDialog.getLatestDialog().findViewById(R.id.almost_done_back))
            assertEquals("Step 4 of 5", label.text)
            click(activity.findViewById(R.id.continue_button))
            // Continue needs a second confirmation from the dialog before ActivityMain starts.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.almost_done_continue))
            assertEquals(ActivityMain::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertTrue(activity.isFinishing)
        }
    }
}
