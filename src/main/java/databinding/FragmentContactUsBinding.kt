/*
 * Binds the contact-us screen from an inflated root. Address and phone are text views whose text
 * can be set, while location and email are plain views used for clicks.
 */
package databinding

import android.view.View
import android.widget.TextView
import com.dorroVel.fismobile.R

class FragmentContactUsBinding private constructor(val root: View) {
    val contactUsLocation: View = root.findViewById(R.id.contact_us_location)
    val contactUsAddress: TextView = root.findViewById(R.id.contact_us_address)
    val contactUsEmail: View = root.findViewById(R.id.contact_us_email)
    val contactUsPhoneTv: TextView = root.findViewById(R.id.contact_us_phone_tv)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentContactUsBinding(view)
    }
}
