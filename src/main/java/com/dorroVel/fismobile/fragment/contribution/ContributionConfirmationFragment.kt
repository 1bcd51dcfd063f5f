/*
 * Shows the submitted contribution's amount in US currency format and its date, both from the
 * contribution view model's state. The action button is relabelled back home and sends its click
 * to ActivityClickHandler with code 3.
 */
package com.dorroVel.fismobile.fragment.contribution

import accountactivity.ActivityClickHandler
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R
import format.DateFormatters
import java.text.NumberFormat
import java.util.Locale

/** The contribution was submitted; back to home from here. */
class ContributionConfirmationFragment : Fragment(R.layout.fragment_contribution_summary) {
    private val viewModel by contributionViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val state = viewModel.state
        // A missing amount or date becomes null, and the string formatter prints it as null.
        view.findViewById<TextView>(R.id.summary).text = getString(R.string.contribution_confirmation,
            state.contributionAmount.get()?.let(NumberFormat.getCurrencyInstance(Locale.US)::format),
            state.contributionDate.get()?.let(DateFormatters.displayFormatter::format))
        view.findViewById<Button>(R.id.action).apply {
            setText(R.string.contribution_back_home)
            setOnClickListener(ActivityClickHandler(3, view, this@ContributionConfirmationFragment))
        }
    }
}
