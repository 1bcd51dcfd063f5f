/*
 * Shows one HSA contribution bank account taken from the fragment's arguments, and offers two
 * actions on it. HsaContributionsAccountDetailsViewModel deletes the account.
 * AccountValidationViewModel holds the three micro-deposit amounts and validates them. Both jobs
 * report progress and errors through the host activity, and a successful delete or validation
 * navigates back.
 */
package app.contributions

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.loading.setVisible
import app.profile.AccountValidationViewModel
import app.profile.HsaContributionsAccountDetailsViewModel
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.profile.AccountType
import com.dorroVel.fismobile.repository.model.profile.HsaContributionAccount
import contribution.ContributionClickTarget
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.navController
import util.requireHostActivity

/** An HSA contribution bank account: confirming its micro-deposits while it is pending, and deleting it. */
class HsaContributionsAccountDetailsFragment : Fragment(R.layout.fragment_hsa_contributions_account_details) {
    private val viewModel: HsaContributionsAccountDetailsViewModel by viewModel()
    private val validation: AccountValidationViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument must be present and must be an HsaContributionAccount; otherwise
        // requireArguments or the cast throws.
        val account = requireArguments().getSerializable(ContributionClickTarget.ACCOUNT) as HsaContributionAccount
        val host = requireHostActivity()
        // The validation view model is given the account before the validate button below can call
        // validate().
        validation.externalAccount = account
        // Only the last four digits of the account number are shown. The final argument joins type
        // and status, such as the savings text, a comma and the pending text.
        view.findViewById<TextView>(R.id.details).text = getString(R.string.hsa_account_details, account.nickname, account.bankName,
            account.number.takeLast(4), account.routingNumber,
            getString(if (account.type == AccountType.SAVINGS) R.string.hsa_account_savings else R.string.hsa_account_checking) + ", " +
                getString(if (account.pending) R.string.hsa_account_pending else R.string.hsa_account_confirmed))
        // The micro-deposit section is visible only while the account is pending.
        view.findViewById<View>(R.id.validation).setVisible(account.pending)
        // Each amount box writes its text into its form field on every change. The boxes are never
        // filled from the form, so they start with whatever the layout holds.
        mapOf(R.id.first_amount to validation.form.firstAmount, R.id.second_amount to validation.form.secondAmount,
            R.id.third_amount to validation.form.thirdAmount).forEach { (id, field) ->
            view.findViewById<EditText>(id).doAfterTextChanged { field.set(it.toString()) }
        }
        view.findViewById<View>(R.id.validate).setOnClickListener { validation.validate() }
        view.findViewById<View>(R.id.delete).setOnClickListener { viewModel.delete(account) }
        // Both jobs leave the screen on success, and both use the same spinner and error
        // callbacks.
        viewModel.deleteJob.observe(viewLifecycleOwner, { navController().navigateUp() }, host::showSpinner, host::hideSpinner, host::showError)
        validation.validateJob.observe(viewLifecycleOwner, { navController().navigateUp() }, host::showSpinner, host::hideSpinner, host::showError)
    }
}
