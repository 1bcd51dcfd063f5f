/*
 * Keeps its title, choices and current pick in plain fields set by create, and builds a
 * single-choice AlertDialog from the choice labels. A tap writes the chosen (value, label) pair to
 * a MutableLiveData and closes the dialog. The companion passes the screens' other entry points on
 * to the Fragment helpers showListDialog, showSingleChoiceDialog and showMessageDialog.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.util.showListDialog
import app.util.showMessageDialog
import app.util.showSingleChoiceDialog

/** A list of (value, label) choices with one checked; the choice tapped is posted to [selection]. */
class SingleChoiceDialog : DialogFragment() {
    var title: String? = null
    var choices: List<Pair<String, String>> = emptyList()
    var selected: Pair<String, String>? = null
    /**
     * Observers get the pair of each tap; setting value is allowed here because the click callback
     * runs on the main thread.
     */
    val selection = MutableLiveData<Pair<String, String>>()

    // The selection under the names the screens read it by.
    fun selection() = selection
    fun liveData() = selection
    fun selectionResult() = selection
    fun asLiveData() = selection
    fun getResult() = selection

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setSingleChoiceItems(choices.map { it.second }.toTypedArray(), choices.indexOf(selected)) { dialog, which ->
                selection.value = choices[which]
                dialog.dismiss()
            }
            .create()

    /** The screens' names for the list dialogs (AppHelpers' showListDialog/showSingleChoiceDialog) and a confirmation. */
    companion object {
        fun newInstance(fragment: Fragment, @StringRes title: Int, items: List<Pair<String, String>>, selected: Pair<String, String>?) =
            fragment.showListDialog(title, items, selected)

        fun newInstanceWithTemplate(fragment: Fragment, @StringRes title: Int, @StringRes template: Int, values: List<String>, selected: String?) =
            fragment.showSingleChoiceDialog(title, template, values, selected)

        fun show(fragment: Fragment, @StringRes title: Int, items: List<Pair<String, String>>, selected: Pair<String, String>?) =
            newInstance(fragment, title, items, selected)

        // Differs from the overload above by taking a label template and raw values instead of
        // ready pairs.
        fun show(fragment: Fragment, @StringRes title: Int, @StringRes template: Int, values: List<String>, selected: String?) =
            newInstanceWithTemplate(fragment, title, template, values, selected)

        // Takes message before title, while showMessageDialog takes title first; the arguments are
        // swapped on the way through.
        fun showConfirm(fragment: Fragment, @StringRes message: Int, @StringRes title: Int, buttons: IntArray, cancelable: Boolean, listener: (Int) -> Unit) =
            fragment.showMessageDialog(title, message, buttons, cancelable = cancelable, callback = listener)

        fun create(title: String?, choices: List<Pair<String, String>>, selected: Pair<String, String>?) =
            SingleChoiceDialog().also {
                it.title = title
                it.choices = choices
                it.selected = selected
            }
    }
}
