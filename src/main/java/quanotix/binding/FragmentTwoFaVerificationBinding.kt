/*
 * Wraps an already inflated two-factor verification view. Each time registrationState is set, it
 * relabels and shows or hides the three check boxes. Option i goes to box i, with the email first
 * and the phone numbers after it.
 */
package quanotix.binding

import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import app.signup.RegistrationState
import com.dorroVel.fismobile.R

/** Binding of fragment_two_fa_verification: the delivery options are the email, then up to two phones. */
class FragmentTwoFaVerificationBinding private constructor(val root: View) {
    val progressBar: View = root.findViewById(R.id.progress_bar)
    val firstCheckBox: CompoundButton? = root.findViewById(R.id.first_check_box)
    val secondCheckBox: CompoundButton? = root.findViewById(R.id.second_check_box)
    val thirdCheckBox: CompoundButton? = root.findViewById(R.id.third_check_box)
    val sendCodeButton: View = root.findViewById(R.id.send_code_button)
    val switchModeButton: View = root.findViewById(R.id.switch_mode_button)

    /** Shows each option's address; an option without one is hidden. */
    var registrationState: RegistrationState? = null
        set(value) {
            field = value
            // For example, email E with phones P1, P2 and P3 gives four options, and P3 gets no
            // box. A missing email gives a null first entry, which hides the first box while the
            // phones still start at the second.
            val options = listOf(value?.email?.get()) + value?.phoneNumbers?.get().orEmpty()
            listOf(firstCheckBox, secondCheckBox, thirdCheckBox).forEachIndexed { i, box ->
                box?.text = options.getOrNull(i)
                // A box is hidden when its option is missing, empty or blank; a check box absent
                // from the layout is skipped.
                box?.isVisible = !options.getOrNull(i).isNullOrBlank()
            }
        }

    companion object {
        @JvmStatic fun bind(view: View) = FragmentTwoFaVerificationBinding(view)
    }
}
