package com.dorroVel.fismobile.fragment.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R
import databinding.FragmentContactUsBinding
import util.ExternalLinks
import util.makeClickable
import util.presenter

/**
 * Screen which shows contact information.
 * The address, email address and phone number are displayed; the address and the phone number can be clicked
 * and open in the corresponding application (map, phone dialing).
 */
class ContactUsLoginFragment : Fragment(R.layout.fragment_contact_us) {
    /**
     * Binds the layout inflated by the constructor's layout id rather than inflating a new one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null bind result skips all setup, leaving the screen static.
        DataBindingUtil.bind<FragmentContactUsBinding>(view)?.also { binding ->
            binding.contactUsLocation.isVisible = getString(R.string.contact_us_address).isNotBlank()
            // The tap opens the map with the address resource, not the displayed text, so the two
            // must stay in step.
            binding.contactUsAddress.makeClickable(binding.contactUsAddress.text.toString(), onClickViewForTransition = true) {
                ExternalLinks.openMap(presenter, getString(R.string.contact_us_address))
            }
            binding.contactUsEmail.isVisible = getString(R.string.contact_us_email).isNotBlank()
            binding.contactUsPhoneTv.makeClickable(binding.contactUsPhoneTv.text.toString(), onClickViewForTransition = true) {
                startActivity(Intent(Intent.ACTION_DIAL).apply {
                    // The lambda argument is the clicked text, so whatever the phone label shows
                    // is passed as the dial number.
                    data = Uri.parse("tel:$it")
                })
            }
        }
    }
}
