/*
 * Reuses the summary layout to report the balance left after paying, read from the shared view
 * model. The button's tap goes to DispatchingClickListener with code 16.
 */
package com.dorroVel.fismobile.fragment.norvelio

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.click.DispatchingClickListener
import com.dorroVel.fismobile.R
import norvelio.NorveLioViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The payment went through: the balance left, and back to home. */
class NorveLioPaySuccessFragment : Fragment(R.layout.fragment_norvelio_summary) {
    private val viewModel: NorveLioViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Shows viewModel.balance as it stands when the view is created. The balance is not
        // observed, so later changes do not update this text.
        view.findViewById<TextView>(R.id.summary).text = getString(R.string.repayment_success, money(viewModel.balance))
        view.findViewById<Button>(R.id.action).apply {
            setText(R.string.repayment_home)
            setOnClickListener(DispatchingClickListener(16, this@NorveLioPaySuccessFragment))
        }
    }
}
