package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import app.profile.ProfileViewModel
import com.dorroVel.fismobile.repository.model.profile.AccountType
import viewmodel.AccountFormViewModel

class FormWithdrawalAccountBinding {
    class Titles {
        var title: String? = null
        var subtitle: String? = null
        fun setOnHelpExpanded(listener: () -> Unit) {}
    }

    interface Selector {
        fun setValue(values: Map<String, AccountType>)
    }

    class AccountTypeViews {
        lateinit var accountTypeSelector: Selector
    }

    class AccountFields {
        lateinit var accountClientName: EditText
        lateinit var accountName: EditText
        lateinit var accountRoutingNumber: EditText
        lateinit var accountNumber: EditText
        lateinit var accountNumberConfirmation: EditText
    }

    lateinit var root: View
    lateinit var titledLayout: Titles
    lateinit var skipButton: View
    lateinit var submitButton: Button
    lateinit var accountType: AccountTypeViews
    lateinit var accountFields: AccountFields
    var form: AccountFormViewModel.Form? = null
    var viewModel: ProfileViewModel? = null

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FormWithdrawalAccountBinding = TODO()
    }
}
