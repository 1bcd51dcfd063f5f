package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData

/** A list of (value, label) choices with one checked; the choice tapped is posted to [selection]. */
class SingleChoiceDialog : DialogFragment() {
    var title: String? = null
    var choices: List<Pair<String, String>> = emptyList()
    var selected: Pair<String, String>? = null
    val selection = MutableLiveData<Pair<String, String>>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setSingleChoiceItems(choices.map { it.second }.toTypedArray(), choices.indexOf(selected)) { dialog, which ->
                selection.value = choices[which]
                dialog.dismiss()
            }
            .create()

    companion object {
        fun create(title: String?, choices: List<Pair<String, String>>, selected: Pair<String, String>?) =
            SingleChoiceDialog().also {
                it.title = title
                it.choices = choices
                it.selected = selected
            }
    }
}
