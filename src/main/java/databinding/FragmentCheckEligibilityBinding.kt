/*
 * Binds the check-eligibility screen's views from an already inflated root. The private
 * constructor leaves bind as the only way to build one.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dorroVel.fismobile.R

class FragmentCheckEligibilityBinding private constructor(val root: View) {
    val productCode: EditText = root.findViewById(R.id.product_code)
    /**
     * The declared type is View, so the layout may use any view class here, but only clicks and
     * visibility are reachable without a cast.
     */
    val checkButton: View = root.findViewById(R.id.check_button)
    val eligibilityMessageLayout: View = root.findViewById(R.id.eligibility_message_layout)
    val eligibilityMessage: TextView = root.findViewById(R.id.eligibility_message)
    val eligibilityText: TextView = root.findViewById(R.id.eligibility_text)
    val updateButton: View = root.findViewById(R.id.update_button)
    val quanoTixInformationText: View = root.findViewById(R.id.quano_tix_information_text)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentCheckEligibilityBinding(view)
    }
}
