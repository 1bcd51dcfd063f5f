/*
 * Binds the add-dependent screen's option container and checkbox from a view the fragment has
 * already inflated.
 */
package databinding

import android.view.View
import android.widget.CheckBox
import com.dorroVel.fismobile.R

class FragmentAddDependentBinding(root: View) {
    val optionContainer: View = root.findViewById(R.id.option_container)
    val optionCheckBox: CheckBox = root.findViewById(R.id.option_check_box)
}
