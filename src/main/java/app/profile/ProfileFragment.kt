/*
 * Builds the profile screen from the activity-scoped ProfileViewModel. It observes the profile,
 * the dependents and the HSA accounts, and rebuilds the dependent and account rows every time a
 * list arrives. It then appends a fixed menu of rows, and each row navigates to one settings
 * destination. Of the three loads it observes, this fragment starts only the HSA accounts load.
 */
package app.profile

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.clicks.FragmentClickListener2
import com.dorroVel.fismobile.R
import navargs.EditDependentFragmentArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.navigate
import util.requireHostActivity

/** The profile: the user, the dependents, the HSA contribution bank accounts and the settings screens. */
class ProfileFragment : Fragment(R.layout.fragment_profile) {
    /**
     * Scoped to the host activity, so the fragments of that activity share this instance and the
     * data it has loaded.
     */
    val viewModel: ProfileViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        val dependents = view.findViewById<LinearLayout>(R.id.dependents_list)
        val accounts = view.findViewById<LinearLayout>(R.id.hsa_accounts_list)
        // Only this observer shows and hides the host's spinner; the two list observers below pass
        // just an error handler.
        viewModel.profileLiveData.observe(viewLifecycleOwner, {
            view.findViewById<TextView>(R.id.profile_name).text = getString(R.string.profile_name, it.firstName, it.lastName)
        }, host::showSpinner, host::hideSpinner, host::showError)
        // Clearing first makes each new list replace the rows instead of appending duplicates
        // after the old ones.
        viewModel.dependentsLiveData.observe(viewLifecycleOwner, { list ->
            dependents.removeAllViews()
            // Each dependent row opens the edit screen, with that dependent packed into the
            // navigation arguments.
            list.forEach { dependents.addRow("${it.firstName} ${it.lastName}") { navigate(R.id.edit_dependent_fragment, EditDependentFragmentArgs(it).toBundle()) } }
        }, onError = host::showError)
        viewModel.hsaAccountsLiveData.observe(viewLifecycleOwner, { list ->
            accounts.removeAllViews()
            // Account rows get no click handler of their own; a number such as "123456789" shows
            // as "6789", and a number shorter than four characters shows whole.
            list.forEach { accounts.addRow(getString(R.string.profile_bank_account, it.nickname, it.number.takeLast(4))) }
        }, onError = host::showError)
        viewModel.loadHsaAccounts()
        // The listener is set on the whole list container, which opens the contributions account
        // screen.
        accounts.setOnClickListener { navigate(R.id.contributions_account_fragment) }
        view.findViewById<View>(R.id.profile_name).setOnClickListener(FragmentClickListener2(this, 5))
        val menu = view.findViewById<LinearLayout>(R.id.profile_menu)
        // Rows appear in MENU order, and each string resource label is paired with its navigation
        // destination id.
        MENU.forEach { (label, destination) -> menu.addRow(getString(label)) { navigate(destination) } }
    }

    /**
     * Appends a TextView whose minimum height comes from the double_margin dimension; a click
     * listener is attached only when onClick is given.
     */
    private fun LinearLayout.addRow(text: String, onClick: (() -> Unit)? = null) = addView(TextView(context).apply {
        this.text = text
        minHeight = resources.getDimensionPixelSize(R.dimen.double_margin)
        onClick?.let { setOnClickListener { it() } }
    })

    companion object {
        private val MENU = listOf(
            R.string.personal_info_title to R.id.personal_info_fragment,
            R.string.add_dependent_title to R.id.add_dependent_fragment,
            R.string.reimbursement_method_title to R.id.edit_profile_reimbursement_graph,
            R.string.bill_pay_withdrawal_account_title to R.id.bill_pay_withdrawal_account,
            R.string.message_settings_title to R.id.message_settings_fragment,
            R.string.statement_delivery_title to R.id.statement_delivery_fragment,
            R.string.tax_form_delivery_title to R.id.tax_form_delivery_fragment,
            R.string.change_password_title to R.id.change_password_fragment,
            R.string.two_fa_title to R.id.two_fa_method_fragment,
            R.string.contact_us_title to R.id.contact_us_fragment,
            R.string.delete_account_credentials to R.id.delete_account_fragment,
        )
    }
}
