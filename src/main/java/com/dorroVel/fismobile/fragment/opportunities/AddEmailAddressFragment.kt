package com.dorroVel.fismobile.fragment.opportunities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.opportunity.AddEmailAddressViewModel
import app.opportunity.AddEmailSendEmailLambda
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import util.navController
import util.navigate
import util.requireHostActivity

/** The add-email opportunity: the address typed is saved to the employee record, then the success screen. */
class AddEmailAddressFragment : Fragment(R.layout.fragment_opportunity) {
    val viewModel: AddEmailAddressViewModel by koinViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        // ClickDispatcher 26 and DispatchingClickListener 17, run directly while those files are out of the build.
        view.setUpOpportunityScreen(getString(R.string.add_email_message), R.string.opportunity_save,
            { viewModel.launcher.launchWithUser(viewModel.viewModelScope, AddEmailSendEmailLambda(viewModel)) },
            { viewModel.onCloseClick(navController()) }, viewModel.emailAddress::set)
        viewModel.launcher.observe(viewLifecycleOwner, { navigate(R.id.add_email_address_success_fragment) },
            host::showSpinner, host::hideSpinner, host::showError)
    }
}
