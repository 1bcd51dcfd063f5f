package com.dorroVel.fismobile.activity

import analytics.AnalyticsEvents
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.dorroVel.fismobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ActivityMainTest {
    @Test
    fun hostShowsHomeTabsSpinnerAndErrors() {
        ActivityScenario.launch(ActivityMain::class.java).onActivity { activity ->
            ShadowLooper.idleMainLooper()
            assertEquals(R.id.home_fragment, activity.navController.currentDestination?.id)
            activity.binding!!.bottomMenu.getChildAt(0).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(AnalyticsEvents.accountsTab, activity.analytics.events.last().first)
            assertEquals(R.id.home_fragment, activity.navController.currentDestination?.id)
            activity.showSpinner()
            assertNotNull(activity.supportFragmentManager.findFragmentByTag("spinner"))
            activity.showError(IllegalStateException("Server down"))
            ShadowLooper.idleMainLooper()
            assertNull(activity.supportFragmentManager.findFragmentByTag("spinner"))
            assertEquals("Server down", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text)
        }
    }
}
