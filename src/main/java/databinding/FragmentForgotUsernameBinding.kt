/*
 * Binds the forgot-username screen: the email input with its error text, and the send, privacy,
 * terms and login-problems buttons. A nested class holds the included login footer's buttons.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dorroVel.fismobile.R

class FragmentForgotUsernameBinding private constructor(val root: View) {
    val emailQuestion: EditText = root.findViewById(R.id.email_question)
    val send: View = root.findViewById(R.id.send)
    val emailErrorDescription: TextView = root.findViewById(R.id.email_error_description)
    val privacyButton: View = root.findViewById(R.id.privacy_button)
    val termsButton: View = root.findViewById(R.id.terms_button)
    val loginProblemsButton: View = root.findViewById(R.id.login_problems_button)
    /**
     * The footer's buttons are looked up under the footer view, not the screen root, so the same
     * ids elsewhere on the screen cannot be picked up by mistake.
     */
    val footer = Footer(root.findViewById(R.id.footer))

    /** The included login footer (view_login_footer). */
    class Footer(val root: View) {
        val signInButton: View = root.findViewById(R.id.sign_in_button)
        val contactUsButton: View = root.findViewById(R.id.contact_us_button)
        val aboutUsButton: View = root.findViewById(R.id.about_us_button)
        val helpButton: View = root.findViewById(R.id.help_button)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentForgotUsernameBinding(inflater.inflate(R.layout.fragment_forgot_username, parent, attach))
    }
}
