/*
 * Shows the active account's auto-payment and auto-reimbursement settings on a switch and a
 * checkbox. The view model is scoped to the activity, so this screen starts from the activeAccount
 * another account screen set. Clicks go through listeners the fragment hands itself to. On success
 * and on failure of updateAction, the controls are redrawn from activeAccount. That account only
 * changes when a save succeeds, so a rejected toggle springs back.
 */
package app.accounts

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.click.DispatchingClickListener
import app.clicks.FragmentClickListener
import app.clicks.FragmentClickListener2
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.account.AutoPaymentType
import com.dorroVel.fismobile.repository.model.account.AutoReimbursementType
import com.dorroVel.fismobile.repository.model.user.UserInfo
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.requireHostActivity

/**
 * The active account's automatic reimbursement: opt in or out, and paid to myself or to the
 * provider; each change is saved at once and the saved account shown.
 */
class AutoReimbursementFragment : Fragment(R.layout.fragment_auto_reimbursement) {
    val viewModel: AccountsViewModel by activityViewModel()

    class Binding(root: View) {
        val autoReimburseSwitch: SwitchCompat = root.findViewById(R.id.auto_reimburse_switch)
        val myselfCheckBox: CheckBox = root.findViewById(R.id.myself_check_box)
        val title: TextView = root.findViewById(R.id.auto_reimbursement_title)
    }

    /**
     * Nulled in onDestroyView, so show() does nothing once the view is gone; every use is
     * null-safe.
     */
    var binding: Binding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = Binding(view).also { binding = it }
        val host = requireHostActivity()
        show(viewModel.activeAccount)
        // On error the dialog is shown first, then the controls are redrawn from the unchanged
        // active account.
        viewModel.updateAction.observe(viewLifecycleOwner, { show(viewModel.activeAccount) }, host::showSpinner, host::hideSpinner) {
            host.showError(it)
            show(viewModel.activeAccount)
        }
        binding.autoReimburseSwitch.setOnClickListener(DispatchingClickListener(3, this))
        binding.myselfCheckBox.setOnClickListener(FragmentClickListener2(this, 1))
        binding.title.setOnClickListener(FragmentClickListener(this, 1))
    }

    private fun show(account: Account?) {
        // A null account, or any other setting value, leaves both controls unchecked.
        binding?.autoReimburseSwitch?.isChecked = account?.autoPayment == AutoPaymentType.OPT_IN
        binding?.myselfCheckBox?.isChecked = account?.autoReimbursement == AutoReimbursementType.MYSELF
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}

/** Saves who the account's automatic reimbursements go to. */
class AutoReimbursementUpdateJob(
    private val viewModel: AccountsViewModel,
    private val account: Account?,
    private val type: AutoReimbursementType,
) : suspend (UserInfo) -> Account {
    /**
     * Builds a save with a single autoReimbursement entry holding the enum constant's name and
     * runs it at once for the given user; on success the saved account becomes active.
     */
    override suspend fun invoke(user: UserInfo) = accountUpdate(viewModel, account, mapOf("autoReimbursement" to type.name))(user)
}
