package databinding

import android.view.View
import android.widget.CheckBox

class FragmentAddDependentBinding {
    lateinit var optionContainer: View
    lateinit var optionCheckBox: CheckBox
}
