/*
 * Shows the connected cash enrollment screen and sends the enroll button's click to
 * ClickDispatcher with code 4. When the enrollment job succeeds, the result updates the shared
 * profile, the text changes to the enrolled message and the button is hidden.
 * ConnectedCashRewardsListener takes the confirmation dialog's button index and reaches the
 * activity-scoped AccountsViewModel through the fragment's public viewModel field.
 */
package com.dorroVel.fismobile.fragment.account

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.accounts.AccountsViewModel
import app.click.ClickDispatcher
import app.profile.ProfileViewModel
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.requireHostActivity

/** Connected cash rewards: reimbursements to the card, switched on after a confirmation. */
class ConnectedCashRewardsFragment : Fragment(R.layout.fragment_connected_cash) {
    val viewModel: AccountsViewModel by activityViewModel()
    private val profileViewModel: ProfileViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        // The success value goes to the profile view model as the new profile user. While the job
        // loads, the host shows its spinner, and any error goes to the host's error display.
        viewModel.connectedCashJob.observe(viewLifecycleOwner, {
            profileViewModel.setProfileUser(it)
            view.findViewById<TextView>(R.id.connected_cash_text).setText(R.string.connected_cash_rewards_enrolled)
            view.findViewById<View>(R.id.connected_cash_button).visibility = View.GONE
        }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<View>(R.id.connected_cash_button).setOnClickListener(ClickDispatcher(4, this))
    }
}

/** The confirmation's answer: "yes" (the second button) switches reimbursements to the card. */
class ConnectedCashRewardsListener(private val fragment: ConnectedCashRewardsFragment) : (Int) -> Unit {
    override fun invoke(button: Int) {
        // Only index 1 starts enrollment; any other index, such as 0 for the first button, leaves
        // things as they are.
        if (button == 1) fragment.viewModel.enrollConnectedCash()
    }
}
