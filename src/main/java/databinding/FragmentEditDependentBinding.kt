package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import viewmodel.EditDependentViewModel

class FragmentEditDependentBinding {
    lateinit var root: View
    lateinit var addDependenteSaveBtn: View
    lateinit var cancelBtn: View
    lateinit var deleteBtn: View
    lateinit var firstNameText: EditText
    lateinit var lastNameText: EditText
    lateinit var middleNameText: EditText
    lateinit var addressOneText: EditText
    lateinit var addressTwoText: EditText
    lateinit var cityText: EditText
    lateinit var stateText: EditText
    lateinit var zipCodeText: EditText
    lateinit var suffixText: EditText

    fun setDependentModel(viewModel: EditDependentViewModel) {}
    fun executePendingBindings() {}

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentEditDependentBinding = TODO()
    }
}
