package app.withdrawal

import androidx.databinding.ObservableField
import com.dorroVel.fismobile.repository.model.profile.AccountType

/** The direct deposit bank account the user enters. */
class WithdrawalAccountForm {
    class Field {
        val value = ObservableField<String>()
        fun text(): String? = value.get()
    }

    val accountNumber = Field()
    val routingNumber = Field()
    val bankName = Field()
    val accountType = ObservableField<AccountType>()
}
