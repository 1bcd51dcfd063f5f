/*
 * Sets up the opportunity layout for entering a mobile number with a phone keyboard, passing
 * phoneInput's setter and two click handlers keyed by code. On first entry it loads the number on
 * file and fills the field with it, unless the user has already typed one. A sendAction success
 * moves to the success screen.
 */
package com.dorroVel.fismobile.fragment.opportunities

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.Fragment
import app.opportunity.AddMobilePhoneViewModel
import app.click.ClickDispatcher
import app.clicks.FragmentClickListener2
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import util.navigate
import util.requireHostActivity

/** The add-phone opportunity: the number (first the employee record's) is saved for text messages, then the success screen. */
class AddMobilePhoneFragment : Fragment(R.layout.fragment_opportunity) {
    val viewModel: AddMobilePhoneViewModel by koinViewModel()
    fun viewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        val input = view.setUpOpportunityScreen(getString(R.string.add_mobile_message), R.string.opportunity_save,
            FragmentClickListener2(this, 20), ClickDispatcher(27, this), viewModel.phoneInput::set)
        input.inputType = InputType.TYPE_CLASS_PHONE
        viewModel.loadAction.observe(viewLifecycleOwner, { if (viewModel.phoneInput.get().isNullOrEmpty()) input.setText(it) },
            host::showSpinner, host::hideSpinner, host::showError)
        viewModel.sendAction.observe(viewLifecycleOwner, { navigate(R.id.add_mobile_phone_success_fragment) },
            host::showSpinner, host::hideSpinner, host::showError)
        // The load is skipped when phoneInput already holds a value, for example when the view is
        // rebuilt while this fragment-scoped view model still keeps the number.
        if (viewModel.phoneInput.get().isNullOrEmpty()) viewModel.loadPhone()
    }
}
