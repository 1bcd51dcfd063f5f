/*
 * Binds the login-problems screen: the support phone number text, the call-support button and the
 * forgot-username button. They are exposed to Java as plain fields with a static bind.
 */
package databinding

import android.view.View
import android.widget.TextView
import com.dorroVel.fismobile.R

class FragmentLoginProblemsBinding private constructor(val root: View) {
    @JvmField val phoneNumber: TextView = root.findViewById(R.id.phone_number)
    @JvmField val callSupportButton: View = root.findViewById(R.id.call_support_button)
    @JvmField val forgotUsernameButton: View = root.findViewById(R.id.forgot_username_button)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentLoginProblemsBinding(view)
    }
}
