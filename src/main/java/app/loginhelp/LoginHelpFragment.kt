/*
 * Wires the login-help screen's two buttons once its view exists.
 */
package app.loginhelp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.click.DispatchingClickListener
import app.clicks.FragmentClickListener
import com.dorroVel.fismobile.R

/** Login help (also named LoginSupportFragment): login problems and contact us. */
class LoginHelpFragment : Fragment(R.layout.fragment_login_help) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each listener is given a number and the source. The listener classes map that number to
        // an action, so the number must match them.
        view.findViewById<View>(R.id.login_problems_button).setOnClickListener(FragmentClickListener(this, 28))
        view.findViewById<View>(R.id.contact_us_button).setOnClickListener(DispatchingClickListener(25, this))
    }
}
