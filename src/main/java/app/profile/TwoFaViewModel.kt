/*
 * Holds one LoadableRequest for each two-factor operation, plus a RegistrationState that serves as
 * loginData for the typed code, the phone and the method. The calls that use load receive the
 * user's tpaId and employeeId through it; those that use loadInScope read this view model's own
 * state instead. sendCode records the chosen method before its request starts, so the request's
 * block sees it.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.employee.MfaAuthProvider
import app.loading.LoadableRequest
import app.signup.RegistrationState
import com.dorroVel.fismobile.repository.model.twoFactorAuth.TwoFaResponse
import com.dorroVel.fismobile.repository.model.twoFactorAuth.TwoFaUserInfo
import com.dorroVel.fismobile.repository.model.user.AnalyzeRequestType

/** The two-factor step: where the code can go, and the requests sending it by SMS or email. */
class TwoFaViewModel(private val mfaAuthProvider: MfaAuthProvider, val repository: TwoFaRepository) : ViewModel() {
    enum class Method { EMAIL, SMS }
    class CurrentMethod(val method: Method)

    val registrationState = RegistrationState()
    /** The signed-in user's verification: the method, the phone, the code typed (verificationTpaId). */
    val loginData get() = registrationState
    var currentMethod: CurrentMethod? = null

    /** The user being verified. */
    var username: String? = null
    val smsRequest = LoadableRequest<Unit>(true)
    val emailRequest = LoadableRequest<Unit>(true)
    val userRequest = LoadableRequest<TwoFaUserInfo>()
    val codeRequest = LoadableRequest<TwoFaResponse>(true)
    val passwordRequest = LoadableRequest<Unit>(true)
    val methodRequest = LoadableRequest<Unit>(true)
    val verifyRequest = LoadableRequest<TwoFaResponse>(true)

    fun sendEmailCode(email: String) = emailRequest.loadInScope(viewModelScope) { mfaAuthProvider.otpAuth(username, email) }

    fun sendPhoneCode(phone: String) = smsRequest.loadInScope(viewModelScope) { mfaAuthProvider.smsAuth(username, phone) }

    /** Where the signed-in user's codes can go (the email, the registered mobile numbers). */
    fun loadUser() = userRequest.load(viewModelScope) { requestUserInfoCoroutine(it.tpaId, it.employeeId.toIntOrNull()) }
    suspend fun fetchUserInfo(userTpaId: String, employeeId: Int?) = repository.userInfo(userTpaId, employeeId)

    fun sendCode(method: Method) {
        currentMethod = CurrentMethod(method)
        // SMS maps to SMS and anything else to EMAIL; BOTH is never set here.
        loginData.verificationMethod = if (method == Method.SMS) VerificationMethod.SMS else VerificationMethod.EMAIL
        codeRequest.loadInScope(viewModelScope) { sendCodeCoroutine() }
    }

    /**
     * An empty string is sent when no code has been typed.
     */
    fun verifyCode() = verifyRequest.loadInScope(viewModelScope) { repository.verifyCode(loginData.verificationTpaId.get().orEmpty()) }

    fun changePassword(password: String) = passwordRequest.loadInScope(viewModelScope) { changePassword2faCoroutine(password) }

    /**
     * selectedMethod is the position in the two_fa_methods array that TwoFaMethodFragment built
     * its options from.
     */
    fun updateMethod(selectedMethod: Int) = methodRequest.load(viewModelScope) { request2faUpdateCoroutine(it, selectedMethod) }
    /**
     * The service gets the type's string form, not the enum.
     */
    suspend fun update2fa(username: String, type: AnalyzeRequestType, method: Int) = repository.update2fa(username, type.type, method)
}
