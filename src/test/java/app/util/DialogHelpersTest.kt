/*
 * Tests two fragment dialog helpers on a bare BaseActivity host. One shows a message dialog,
 * reports which button was tapped and closes. The other shows a list dialog, preselects a choice
 * and posts the tapped choice to its selection.
 */
package app.util

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.click.BaseActivity
import com.dorroVel.fismobile.R
import dialog.MessageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogHelpersTest {
    /**
     * A minimal activity is enough, because the helpers need only a fragment attached to a
     * BaseActivity.
     */
    class Host : BaseActivity<Unit>()

    private fun hostFragment(): Fragment {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        /**
         * commitNow attaches the fragment synchronously, so the dialogs can be shown straight
         * away.
         */
        return Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "host").commitNow() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun messageDialogReportsTheButtonTappedAndCloses() {
        val fragment = hostFragment()
        var tapped = -1
        fragment.showDefaultMessageDialog(message = R.string.ok) { tapped = it }
        idle()
        // The dialog is a MessageDialog fragment added to the host fragment's own manager.
        val dialog = (fragment.parentFragmentManager.fragments.filterIsInstance<MessageDialog>().single()).dialog as AlertDialog
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // A tap on the positive button is reported as 0.
        assertEquals(0, tapped)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun listDialogPreselectsAndPostsTheChoice() {
        val fragment = hostFragment()
        val choices = listOf("a" to "Alpha", "b" to "Beta")
        val dialog = fragment.showListDialog(null, choices, choices[1])
        idle()
        val list = (dialog.dialog as AlertDialog).listView
        // The preselected choice, the second pair, is checked at position 1.
        assertEquals(1, list.checkedItemPosition)
        list.performItemClick(null, 0, 0)
        // After the click on the first row, its pair is posted to selection without idling the
        // looper.
        assertEquals(choices[0], dialog.selection.value)
    }
}
