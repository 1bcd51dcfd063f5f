/*
 * Checks that tapping a row hands that row's value to the callback, in three list widgets: a
 * ListDialogView inside a shown Dialog, and two RecyclerView adapters driven through tapRow. Every
 * callback appends to picked, so each assert checks both the values and their order.
 */
package accountactivity

import android.app.Dialog
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import listdialog.ListDialogView
import listdialog.ListOption
import options.OptionItem
import options.OptionsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import selection.SelectionAdapter

/** ActivityClickHandler 5, 6 and 10: a tapped row hands on its value (a list dialog also closes). */
@RunWith(RobolectricTestRunner::class)
class ListPicksTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val picked = mutableListOf<Any?>()

    /**
     * Creates and binds a holder outside any RecyclerView, so only the row's own click listener is
     * exercised. The FrameLayout only serves as the parent for inflation.
     */
    private fun tapRow(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, position: Int) {
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, position)
        holder.itemView.performClick()
    }

    @Test
    fun listDialogEntryIsHandedOnAndTheDialogCloses() {
        val dialog = Dialog(context)
        // The view is given the Dialog so that a pick can dismiss it.
        val view = ListDialogView(dialog, listOf(ListOption.Entry("One", 1), ListOption.Entry("Two", 2))) { picked += it }
        dialog.show()
        // Child index 1 is expected to pick the second entry, value 2.
        view.getChildAt(1).performClick()
        assertEquals(listOf<Any?>(2), picked)
        // Closing the dialog is part of what a tap must do.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun selectionAndOptionRowsHandOnTheirValues() {
        tapRow(SelectionAdapter(listOf("a" to "A", "b" to "B")) { picked += it }, 1)
        // Row 0 of the options carries true, so picked should end as "b" followed by true.
        tapRow(OptionsAdapter(listOf(OptionItem("Yes", true), OptionItem("No", false))) { picked += it }, 0)
        assertEquals(listOf<Any?>("b", true), picked)
    }
}
