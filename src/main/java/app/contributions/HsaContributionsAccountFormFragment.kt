/*
 * Collects a new HSA contribution bank account. Koin hands the view model the optional account
 * from the arguments. The fragment binds six text fields and the account-type radio group two-way
 * to formState. When initEvent succeeds, the fragment shows the linked-account line and sets
 * whether the fields can be edited. Submit first checks that the account and routing numbers match
 * their confirmations, then calls submit, and submitEvent's success navigates back.
 */
package app.contributions

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.loading.setVisible
import app.profile.HsaContributionsAccountFormViewModel
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.profile.AccountType
import contribution.ContributionClickTarget
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import util.navController
import util.requireHostActivity

/** Adds an HSA contribution bank account: linked to the HSA account it was opened for, else an external one. */
class HsaContributionsAccountFormFragment : Fragment(R.layout.fragment_hsa_contributions_account_form) {
    /**
     * When the arguments or the key are missing, the parameter is null; per the arguments class,
     * this means an external account.
     */
    private val viewModel: HsaContributionsAccountFormViewModel by viewModel {
        parametersOf(arguments?.getSerializable(ContributionClickTarget.ACCOUNT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val form = viewModel.formState
        val host = requireHostActivity()
        val fields = mapOf(
            R.id.nickname to form.nickname, R.id.bank_name to form.bankName, R.id.account_number to form.accountNumber,
            R.id.confirm_account_number to form.confirmAccountNumber, R.id.routing_number to form.routingNumber,
            R.id.confirm_routing_number to form.confirmRoutingNumber,
        ).map { (id, field) ->
            view.findViewById<EditText>(id).apply {
                // Each box starts with the form's current value, so values kept in the view model
                // come back when the view is recreated.
                setText(field.value.get())
                doAfterTextChanged { field.value.set(it.toString()) }
            }
        }
        view.findViewById<RadioGroup>(R.id.account_type).apply {
            // Any type other than SAVINGS checks the checking button.
            check(if (form.accountType.get() == AccountType.SAVINGS) R.id.savings else R.id.checking)
            setOnCheckedChangeListener { _, id -> form.accountType.set(if (id == R.id.savings) AccountType.SAVINGS else AccountType.CHECKING) }
        }
        val linked = view.findViewById<TextView>(R.id.linked_account)
        // Visibility, the linked-account label and each box's enabled state are applied only when
        // initEvent delivers success.
        viewModel.initEvent.observe(viewLifecycleOwner, {
            linked.setVisible(form.isLinkedAccount.get())
            linked.text = getString(R.string.hsa_account_linked, form.linkedAccount.get()?.displayHeader)
            // fields is the list of EditTexts built from the map above.
            fields.forEach { it.isEnabled = form.isEditable.get() }
        }, host::showSpinner, host::hideSpinner, host::showError)
        viewModel.submitEvent.observe(viewLifecycleOwner, { navController().navigateUp() }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<View>(R.id.submit).setOnClickListener {
            when {
                // The form's strings are compared. The first mismatch wins, so the routing numbers
                // are checked only when the account numbers agree; for example, "123" against
                // "124" shows the account-number error and nothing is submitted.
                form.accountNumber.value.get() != form.confirmAccountNumber.value.get() -> host.showError(R.string.hsa_account_numbers_differ)
                form.routingNumber.value.get() != form.confirmRoutingNumber.value.get() -> host.showError(R.string.hsa_account_routing_numbers_differ)
                else -> viewModel.submit()
            }
        }
    }
}
