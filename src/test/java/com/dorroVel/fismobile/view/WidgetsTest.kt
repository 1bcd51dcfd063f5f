/*
 * Checks custom views one by one in a Robolectric test. Each view is built in code, given input
 * directly, and read back through its own views and bindings. One shared list, chosen, collects
 * the callbacks from the spinner, the grid and the titled layout, so later assertions can check
 * both what fired and in what order. Views whose output depends on their size are first laid out
 * at a fixed width through layoutAt.
 */
package com.dorroVel.fismobile.view

import android.app.Activity
import android.view.View
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import androidx.appcompat.view.ContextThemeWrapper
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.view.account.AccountTitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)

    private fun View.layoutAt(width: Int) {
        // -2 is WRAP_CONTENT. The view is measured at exactly the given width and at most 400 px
        // high, then laid out at its measured height, so width-dependent views get real bounds.
        layoutParams = android.view.ViewGroup.LayoutParams(width, -2)
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST))
        layout(0, 0, width, measuredHeight)
    }

    @Test
    fun widgetsDoWhatTheirCodeSays() {
        // At 30 px wide the long label cannot fit, so the assertion only expects the text size to
        // shrink below its starting size.
        val autoSize = AutoSizeFontTextView(context).apply { layoutAt(30) }
        val fullSize = autoSize.textSize
        autoSize.text = "A very long balance label that cannot fit"
        assertTrue(autoSize.textSize < fullSize)

        // The view becomes an activity's content so it sits in a window, where the focus calls
        // below take effect.
        val amount = CurrencyEditTextView(Robolectric.setupActivity(Activity::class.java)).apply { (context as Activity).setContentView(this) }
        amount.setText("5.")
        // The rewrite of the typed text is posted, so the looper must run before the check: "5."
        // is expected to end as ".5" with the cursor at 2.
        ShadowLooper.idleMainLooper()
        assertEquals(".5" to 2, amount.text.toString() to amount.selectionStart)
        amount.setSelection(0)
        amount.clearFocus()
        // Refocusing is expected to put the cursor back at the end (2), even after it was moved to
        // 0.
        amount.requestFocus()
        ShadowLooper.idleMainLooper()
        assertEquals(2, amount.selectionStart)

        val code = ConfirmationCodeEditView(context)
        code.codeInput.setText("12ab")
        // Text with letters is dropped whole, and eight digits are cut to six.
        assertEquals("", code.codeInput.text.toString())
        code.codeInput.setText("12345678")
        assertEquals("123456", code.codeInput.text.toString())

        val chosen = mutableListOf<Any?>()
        val dropdown = AutoSizeFontSpinnerView(context)
        dropdown.selectionListeners += { chosen += it }
        dropdown.setItems(listOf("Checking", "Savings"))
        dropdown.binding.spinner.setSelection(1)
        ShadowLooper.idleMainLooper()
        assertEquals("Savings", dropdown.binding.selectedText.text.toString())

        val grid = GridSelectableView(context)
        grid.setElements(listOf(GridSelectableView.Element("Card", 1), GridSelectableView.Element("Check", 2)))
        grid.setOnItemSelectedListener { chosen += it.value }
        // Laying the grid out creates its rows, so a holder exists at position 1 to click.
        grid.layoutAt(400)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("Savings", 2), chosen.takeLast(2))

        val titled = TitledLinearLayout(context, null)
        // The framework calls onFinishInflate only for inflated views, so a view built in code
        // needs the call by hand.
        titled.onFinishInflate()
        titled.setHelp("What this means")
        titled.onHelpExpanded = { chosen += "help" }
        titled.titledLayoutTitle!!.performClick()
        assertEquals(View.VISIBLE, titled.titledLayoutHelpContainer!!.visibility)
        assertEquals("help", chosen.last())

        val title = AccountTitleView(context)
        title.setTitle("Health Savings Account with a rather long plan name")
        title.binding.title.maxLines = 3
        // Fires the pre-draw pass by hand. At three lines this long title is expected to show the
        // expand checkbox, and unchecking it limits the title to one line.
        title.binding.title.viewTreeObserver.dispatchOnPreDraw()
        assertEquals(View.VISIBLE, title.binding.expandCheckbox.visibility)
        title.binding.expandCheckbox.isChecked = false
        assertEquals(1, title.binding.title.maxLines)
    }
}
