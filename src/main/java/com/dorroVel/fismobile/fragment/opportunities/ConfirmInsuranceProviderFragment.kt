/*
 * Asks the user to confirm the insurance carrier chosen on the search screen, reading it from the
 * view model shared across insurance_carrier_graph. The save and close buttons get click listeners
 * made with this fragment, and the close button is relabelled to offer a change of carrier. When
 * saveAction succeeds the app moves to the success screen, while the host's spinner and error
 * display follow the request.
 */
package com.dorroVel.fismobile.fragment.opportunities

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import app.clicks.FragmentClickListener
import app.clicks.FragmentClickListener2
import com.dorroVel.fismobile.R
import util.navigate
import util.requireHostActivity

/** The carrier picked: confirmed, it is saved to the participant and the success screen follows; or back to pick another. */
class ConfirmInsuranceProviderFragment : Fragment(R.layout.fragment_opportunity) {
    val viewModel by insuranceSearchViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        view.setUpOpportunityScreen(getString(R.string.confirm_insurance_provider_message, viewModel.selectedInsuranceCarrier.get()?.displayName),
            R.string.opportunity_save, FragmentClickListener2(this, 21), FragmentClickListener(this, 17))
        view.findViewById<Button>(R.id.close).setText(R.string.confirm_insurance_provider_change)
        viewModel.saveAction.observe(viewLifecycleOwner, { navigate(R.id.insurance_provider_success_fragment) },
            host::showSpinner, host::hideSpinner, host::showError)
    }
}
