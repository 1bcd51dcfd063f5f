/*
 * Fills the shared opportunity layout with the add-email message and a save button and passes it
 * two click handlers keyed by code. The setter of viewModel.emailAddress is passed to receive the
 * input. The view model is scoped to this fragment, and a launcher success moves to the success
 * screen.
 */
package com.dorroVel.fismobile.fragment.opportunities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.opportunity.AddEmailAddressViewModel
import app.click.ClickDispatcher
import app.click.DispatchingClickListener
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import util.navigate
import util.requireHostActivity

/** The add-email opportunity: the address typed is saved to the employee record, then the success screen. */
class AddEmailAddressFragment : Fragment(R.layout.fragment_opportunity) {
    val viewModel: AddEmailAddressViewModel by koinViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        view.setUpOpportunityScreen(getString(R.string.add_email_message), R.string.opportunity_save,
            ClickDispatcher(26, this), DispatchingClickListener(17, this), viewModel.emailAddress::set)
        viewModel.launcher.observe(viewLifecycleOwner, { navigate(R.id.add_email_address_success_fragment) },
            host::showSpinner, host::hideSpinner, host::showError)
    }
}
