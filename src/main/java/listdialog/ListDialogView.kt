package listdialog

import accountactivity.ActivityClickHandler
import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView

/** A choice of a list dialog: an [Entry] shows its label and hands on its [Entry.option] when tapped. */
sealed class ListOption {
    class Entry(val label: String, @JvmField val option: Any?) : ListOption()
}

/** The list of a dialog's options; tapping an entry (ActivityClickHandler 5) hands its option to [onItemClicked] and closes [dialog]. */
class ListDialogView(val dialog: Dialog, entries: List<ListOption.Entry>, var onItemClicked: ((Any?) -> Unit)? = null) :
    LinearLayout(dialog.context) {
    init {
        orientation = VERTICAL
        entries.forEach { entry ->
            addView(TextView(context).apply {
                text = entry.label
                setOnClickListener(ActivityClickHandler(5, this@ListDialogView, entry))
            })
        }
        // Constructing the view makes it the dialog's content, so building it is enough. Entries
        // appear in list order.
        dialog.setContentView(this)
    }
}
