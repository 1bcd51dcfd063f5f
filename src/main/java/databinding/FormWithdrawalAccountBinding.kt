package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.profile.ProfileViewModel
import app.withdrawal.WithdrawalAccountForm
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.profile.AccountType
import com.dorroVel.fismobile.view.ChoiceGroup
import com.dorroVel.fismobile.view.TitledHeader

/**
 * The withdrawal (direct deposit) account form, shared by the bill pay and profile screens, each naming the views its
 * own way. As the layout's bindings would: the type choice follows the form, and submit saves the form through the
 * profile view model.
 */
class FormWithdrawalAccountBinding private constructor(val root: View) {
    val titledLayout: TitledHeader = root.findViewById(R.id.titled_layout)
    val skipButton: Button = root.findViewById(R.id.skip_button)
    val submitButton: Button = root.findViewById(R.id.submit_button)
    val accountType = AccountTypeBinding(root.findViewById(R.id.account_type))
    val fields = Fields(root)
    /**
     * These getters return the same objects as fields, accountType and titledLayout, never copies.
     */
    val accountFields get() = fields
    val accountDetailsBinding get() = fields
    val accountTypeBinding get() = accountType
    val layout get() = titledLayout
    val infoText: TextView = root.findViewById(R.id.info_text)
    var viewModel: ProfileViewModel? = null
    /**
     * Delegates to viewModel, so setting either one sets both.
     */
    var accountViewModel by ::viewModel

    var form: WithdrawalAccountForm? = null
        set(value) {
            field = value
            // The type is read from the form only now. Later changes to value.accountType don't
            // reach the view.
            accountType.accountTypeView.selected = value?.accountType?.get()
            // Setting a new form replaces the listener, so picks never go to an older form. With a
            // null form, picks are dropped.
            accountType.accountTypeView.setOnSelectedListener { value?.accountType?.set(it) }
        }

    class AccountTypeBinding(val accountTypeView: ChoiceGroup<AccountType>) {
        val accountTypeSelector get() = accountTypeView
    }

    /**
     * The five inputs, each reachable under several names; every name returns the same EditText.
     */
    class Fields(root: View) {
        val nameEdit: EditText = root.findViewById(R.id.account_holder_input)
        val routingEdit: EditText = root.findViewById(R.id.routing_number_input)
        val accountEdit: EditText = root.findViewById(R.id.account_number_input)
        val confirmEdit: EditText = root.findViewById(R.id.account_number_confirmation_input)
        val bankEdit: EditText = root.findViewById(R.id.bank_name_input)
        val accountClientName get() = nameEdit
        val accountRoutingNumber get() = routingEdit
        val accountNumber get() = accountEdit
        val accountNumberConfirmation get() = confirmEdit
        val accountName get() = bankEdit
        val nameView get() = nameEdit
        val routingInput get() = routingEdit
        val accountNumberInput get() = accountEdit
        val confirmAccountInput get() = confirmEdit
        /** The account type is picked in account_type (a ChoiceGroup): there is no text input for it. */
        val accountTypeInput: EditText? get() = null
    }

    /** The views follow the form as soon as it is set: nothing is pending. */
    fun executePendingBindings() = Unit

    init {
        // Taps do nothing until both viewModel and form are set. The form is captured at tap time,
        // so setting another one later doesn't change a save already launched.
        submitButton.setOnClickListener {
            val viewModel = viewModel ?: return@setOnClickListener
            val form = form ?: return@setOnClickListener
            viewModel.profileUserSource.launch(viewModel.viewModelScope) { viewModel.setWithdrawalAccount(form, it) }
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FormWithdrawalAccountBinding(inflater.inflate(R.layout.form_withdrawal_account, parent, attach))
    }
}
