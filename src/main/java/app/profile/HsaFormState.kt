package app.profile

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.account.ExternalBankAccountInfo
import com.dorroVel.fismobile.repository.model.profile.AccountType
import com.dorroVel.fismobile.repository.model.profile.ProfileUser

/** The HSA contribution bank account form: its fields, the HSA account it is linked to and the HSA accounts. */
class HsaFormState {
    class Field {
        val value = ObservableField("")
    }

    /**
     * Starts true, so a new form opens with its fields editable.
     */
    val isEditable = ObservableBoolean().apply { set(true) }
    val accountType = ObservableField(AccountType.CHECKING)
    val nickname = Field()
    val bankName = Field()
    val accountNumber = Field()
    /**
     * The confirm fields are never read by toBankAccount; only accountNumber and routingNumber are
     * sent.
     */
    val confirmAccountNumber = Field()
    val routingNumber = Field()
    val confirmRoutingNumber = Field()
    val isLinkedAccount = ObservableBoolean()
    /**
     * Null until an HSA account is chosen; toBankAccount then sends no partner id.
     */
    val linkedAccount = ObservableField<Account>()
    /**
     * Starts as an empty list rather than null.
     */
    val accounts = ObservableField<List<Account>>(emptyList())
    var profileUser: ProfileUser? = null

    /** The entered account, held by the linked HSA account's partner. */
    fun toBankAccount(tpaId: String) = ExternalBankAccountInfo(
        null, accountType.get()?.value, null, accountNumber.value.get(), routingNumber.value.get(),
        nickname.value.get(), bankName.value.get(), linkedAccount.get()?.productPartnerId, null, tpaId,
    )
}
