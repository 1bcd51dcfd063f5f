/*
 * Launches the login screen alone, idling the main looper first so layout and pending work have
 * run. It then prints the backend URL, the activity name and the visible non-blank texts in
 * view-tree order, and renders the decor view into a PNG file.
 */
package com.dorroVel.fismobile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.dorroVel.fismobile.activity.ActivityLogin
import com.dorroVel.fismobile.testing.BackendRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The app's start under Robolectric (README: the start command), not part of the test suite:
 * starts the stubs/ backend, launches ActivityLogin, prints the first screen's visible texts and
 * writes a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun start() {
        ActivityScenario.launch(ActivityLogin::class.java).onActivity { activity ->
            ShadowLooper.idleMainLooper()
            val root = activity.window.decorView
            println("Backend: " + backend.server.url)
            println("First screen: " + activity.javaClass.simpleName)
            texts(root).forEach { println("  " + it) }
            // The bitmap takes the decor view's laid-out size; a view with zero width or height
            // would make createBitmap throw.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path comes from the "screenshot" system property and falls back to
            // target/start-screen.png. The quality 100 has no effect on lossless PNG.
            val file = File(System.getProperty("screenshot", "target/start-screen.png"))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: " + file.absolutePath)
        }
    }

    /**
     * A view that is not shown drops out together with its whole subtree. Buttons are TextViews,
     * so their labels are listed too.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
