package com.dorroVel.fismobile.testing

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import app.click.BaseActivity
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityLogin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Drives the signed-out screens in a Robolectric test: launches ActivityLogin and runs [block] on it. */
fun launchLogin(block: ActivityLogin.() -> Unit) {
    ActivityScenario.launch(ActivityLogin::class.java).onActivity {
        // Runs what the activity's start posted, so [block] sees the first screen laid out.
        ShadowLooper.idleMainLooper()
        it.block()
    }
}

/** Taps the view [id] and runs what the tap posts (any host activity, as the next three). */
fun BaseActivity<*>.click(id: Int, view: View = window.decorView) {
    // Throws if no view with this id is under [view].
    view.findViewById<View>(id).performClick()
    ShadowLooper.idleMainLooper()
}

/**
 * No looper is run here: text watchers fire, but work they post waits for the next idle.
 */
fun BaseActivity<*>.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
val BaseActivity<*>.destination get() = navController.currentDestination?.id
val BaseActivity<*>.screen: Fragment
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.fragments.last()
/**
 * Peeking leaves the intent queued, so a later call still sees it.
 */
fun ActivityLogin.started(): Intent? = shadowOf(this).peekNextStartedActivity()
/** No dialog shows: the spinner of the loads under way is gone (and no error came). */
fun loaded() = ShadowDialog.getLatestDialog()?.isShowing != true
/**
 * Null when no dialog has shown or it has no message view.
 */
fun dialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()
