package com.dorroVel.fismobile.fragment.opportunities

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.insurance.ConfirmInsuranceSaveJob
import com.dorroVel.fismobile.R
import util.navController
import util.navigate
import util.requireHostActivity

/** The carrier picked: confirmed, it is saved to the participant and the success screen follows; or back to pick another. */
class ConfirmInsuranceProviderFragment : Fragment(R.layout.fragment_opportunity) {
    val viewModel by insuranceSearchViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        // FragmentClickListener2 21 and FragmentClickListener 17, run directly while those files are out of the build.
        view.setUpOpportunityScreen(getString(R.string.confirm_insurance_provider_message, viewModel.selectedInsuranceCarrier.get()?.displayName),
            R.string.opportunity_save, { viewModel.saveAction.launch(viewModel.viewModelScope, ConfirmInsuranceSaveJob(viewModel)) },
            { viewModel().onContinue(navController()) })
        view.findViewById<Button>(R.id.close).setText(R.string.confirm_insurance_provider_change)
        viewModel.saveAction.observe(viewLifecycleOwner, { navigate(R.id.insurance_provider_success_fragment) },
            host::showSpinner, host::hideSpinner, host::showError)
    }
}
