package app.signup

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData

enum class VerificationMethod { SMS, EMAIL, BOTH }

/** Where a verification code can go (the email, the phones) and the delivery chosen. */
class RegistrationState {
    @JvmField val email = ObservableField<String>()
    @JvmField val phoneNumbers = ObservableField<List<String>>()
    @JvmField val selectedPhone = ObservableField<String>()

    /** The checked option: 0 the email, 1 and up the phones, -1 none yet. */
    @JvmField val selectedMethod = MutableLiveData(-1)

    /** BOTH while both kinds can be chosen; the chosen one once an option is checked. */
    var verificationMethod: VerificationMethod? = null

    /**
     * Only a single chosen kind allows submitting; BOTH and null do not.
     */
    fun canSubmitTwoFaSelect() = verificationMethod == VerificationMethod.SMS || verificationMethod == VerificationMethod.EMAIL

    /** The sign-up's name for [verificationMethod]. */
    var method: VerificationMethod?
        get() = verificationMethod
        set(value) { verificationMethod = value }

    /** The sign-up's name for [selectedMethod]. */
    @JvmField val selectedOption = object : ObservableInt() {
        // A null LiveData value reads as -1, none checked.
        override fun get() = selectedMethod.value ?: -1
        override fun set(value: Int) { selectedMethod.value = value }
    }

    /** Sign-up: the registration to confirm, the code typed and the ids of the last code sent. */
    @JvmField val transactionCode = ObservableField<String>()
    @JvmField val code = ObservableField<String>()
    /**
     * The same field as code, under the name other screens use.
     */
    @JvmField val verificationCode = code
    /** Profile's two-factor: the phone a code goes to, and the code typed. */
    var verificationPhone: String? = null
    /**
     * Holds the typed code; verifyCode sends it.
     */
    @JvmField val verificationTpaId = ObservableField<String>()
    var rsaId = ""
    var transactionId = ""
}
