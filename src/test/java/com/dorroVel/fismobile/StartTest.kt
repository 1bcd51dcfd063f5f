/*
 * Checks the landing screen right after launch, once the main looper is idled: the pager must have
 * three pages, the background image a drawable, and both the sign-in and sign-up buttons must be
 * shown.
 */
package com.dorroVel.fismobile

import android.widget.Button
import androidx.test.core.app.ActivityScenario
import androidx.viewpager2.widget.ViewPager2
import com.dorroVel.fismobile.activity.ActivityLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun landingShowsPagesAndButtons() {
        ActivityScenario.launch(ActivityLogin::class.java).onActivity { activity ->
            ShadowLooper.idleMainLooper()
            val pager = activity.findViewById<ViewPager2>(R.id.landing_pager)
            assertEquals(3, pager.adapter!!.itemCount)
            val image = activity.findViewById<android.widget.ImageView>(R.id.background_image)
            assertNotNull(image.drawable)
            // isShown holds only when the button and every one of its ancestors are visible.
            assertTrue(activity.findViewById<Button>(R.id.sign_in_button).isShown)
            assertTrue(activity.findViewById<Button>(R.id.sign_up_button).isShown)
        }
    }
}
