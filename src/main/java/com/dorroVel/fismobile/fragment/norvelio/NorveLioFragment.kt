/*
 * Shows a balance alert on the home screen and hides the whole fragment view unless there is an
 * alert with a positive balance due. The amount shown comes from the view model's balance, not
 * from the alert. The pay and bank-account buttons go to click handlers keyed by code.
 */
package com.dorroVel.fismobile.fragment.norvelio

import format.DateFormatter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.clicks.FragmentClickListener
import app.clicks.FragmentClickListener2
import com.dorroVel.fismobile.R
import norvelio.NorveLioViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.requireHostActivity

/**
 * The repayment screens in this package share this function to format amounts as currency.
 */
internal fun money(amount: Double): String = DateFormatter.formatCurrency(amount)

/** The balance-due alert on home: shown while the participant owes a balance (the NorveLio feature), with pay and profile. */
class NorveLioFragment : Fragment(R.layout.fragment_norvelio) {
    val mViewModel: Lazy<NorveLioViewModel> = activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = mViewModel.value
        viewModel.balanceAlert.observe(viewLifecycleOwner, { alert ->
            view.isVisible = alert != null && alert.balanceDue > 0
            view.findViewById<TextView>(R.id.balance_due).text = getString(R.string.repayment_balance_due, money(viewModel.balance))
        }, onError = requireHostActivity()::showError)
        view.findViewById<View>(R.id.pay).setOnClickListener(FragmentClickListener(this, 14))
        view.findViewById<View>(R.id.update_bank_account).setOnClickListener(FragmentClickListener2(this, 18))
        // Called after the observer is attached, so the result reaches it.
        viewModel.loadBalanceAlert()
    }
}
