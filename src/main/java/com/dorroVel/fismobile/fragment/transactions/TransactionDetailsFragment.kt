/*
 * Shows one transaction passed in the fragment arguments. The description and a details block are
 * filled at once from the transaction itself. Claim lines are filled later, from what the view
 * model loads and publishes. The observer is registered before load is called, so the host's
 * spinner and error callbacks are in place when loading starts.
 */
package com.dorroVel.fismobile.fragment.transactions

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.transaction.Transaction
import format.DateFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel
import transaction.TransactionDetailsViewModel
import util.requireHostActivity

/** A transaction (args "transaction"): its date, amount and status, and what the server adds (a claim's lines). */
class TransactionDetailsFragment : Fragment(R.layout.fragment_transaction_details) {
    private val viewModel: TransactionDetailsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        // This throws if the arguments, or the "transaction" entry in them, are missing or hold
        // another type. The caller must put a Transaction under that key.
        val transaction = requireArguments().getSerializable("transaction") as Transaction
        view.findViewById<TextView>(R.id.description).text = transaction.description
        // listOfNotNull drops a null date text or status, so no blank line appears. A null amount
        // is shown as a zero currency value.
        view.findViewById<TextView>(R.id.details).text = listOfNotNull(DateFormatter.format(transaction.date),
            DateFormatter.formatCurrency(transaction.amount ?: 0.0), transaction.status).joinToString("\n")
        // A null info, or null claimLines, sets the text to null, which leaves the claim lines
        // view empty.
        viewModel.additionalInfo.observe(viewLifecycleOwner, { info ->
            view.findViewById<TextView>(R.id.claim_lines).text =
                info?.claimLines?.joinToString("\n") { "${it.description}: ${DateFormatter.formatCurrency(it.amount ?: 0.0)}" }
        }, host::showSpinner, host::hideSpinner, host::showError)
        viewModel.load(transaction)
    }
}
