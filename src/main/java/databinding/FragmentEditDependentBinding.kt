/*
 * Binds the edit-dependent form: the name and address fields, the save, cancel and delete buttons,
 * and the view model the screen hands in. The constructor is private, so inflate is the only way
 * to build one. The setter of dependentModel is private, so callers can read the model but must go
 * through setDependentModel to change it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.dorroVel.fismobile.R
import viewmodel.EditDependentViewModel

class FragmentEditDependentBinding private constructor(val root: View) {
    val firstNameText: EditText = root.findViewById(R.id.first_name_text)
    val middleNameText: EditText = root.findViewById(R.id.middle_name_text)
    val lastNameText: EditText = root.findViewById(R.id.last_name_text)
    val suffixText: EditText = root.findViewById(R.id.suffix_text)
    val addressOneText: EditText = root.findViewById(R.id.address_one_text)
    val addressTwoText: EditText = root.findViewById(R.id.address_two_text)
    val cityText: EditText = root.findViewById(R.id.city_text)
    val stateText: EditText = root.findViewById(R.id.state_text)
    val zipCodeText: EditText = root.findViewById(R.id.zip_code_text)
    /**
     * The property's name differs from its id, save_button.
     */
    val addDependenteSaveBtn: Button = root.findViewById(R.id.save_button)
    val cancelBtn: Button = root.findViewById(R.id.cancel_button)
    val deleteBtn: Button = root.findViewById(R.id.delete_button)
    /**
     * This is null until setDependentModel runs, so anything that reads it before the screen hands
     * the model in gets null.
     */
    var dependentModel: EditDependentViewModel? = null
        private set

    fun setDependentModel(model: EditDependentViewModel) { dependentModel = model }

    /** The fields are bound by the screen; nothing is bound from the layout. */
    fun executePendingBindings() {}

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentEditDependentBinding(inflater.inflate(R.layout.fragment_edit_dependent, parent, attach))
    }
}
