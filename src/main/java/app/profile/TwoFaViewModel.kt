package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.employee.MfaAuthProvider
import app.loading.LoadableRequest
import app.signup.RegistrationState

/** The two-factor step: where the code can go, and the requests sending it by SMS or email. */
class TwoFaViewModel(private val mfaAuthProvider: MfaAuthProvider) : ViewModel() {
    val registrationState = RegistrationState()

    /** The user being verified. */
    var username: String? = null
    val smsRequest = LoadableRequest<Unit>(true)
    val emailRequest = LoadableRequest<Unit>(true)

    fun sendEmailCode(email: String) = emailRequest.loadInScope(viewModelScope) { mfaAuthProvider.otpAuth(username, email) }

    fun sendPhoneCode(phone: String) = smsRequest.loadInScope(viewModelScope) { mfaAuthProvider.smsAuth(username, phone) }
}
