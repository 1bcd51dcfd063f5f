package account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.employee.EmployeeProvider
import app.employee.LoginProvider
import app.loading.LoadableRequest
import app.repository.AuthRepository
import com.dorroVel.fismobile.api.model.ApiLoginResponse
import com.dorroVel.fismobile.repository.model.reimbursement.ReimbursementMethod
import com.dorroVel.fismobile.repository.model.user.UserInfo

/** Signing in (password, then the verification the server asks for) and username reminders. */
class LoginViewModel(
    private val authRepository: AuthRepository,
    private val loginProvider: LoginProvider,
    private val employeeProvider: EmployeeProvider,
) : ViewModel() {
    /** The sign-up details being changed again; null starts a new enrollment. */
    var edited: Any? = null
    /**
     * Kept from the last login() so masterQuestion() asks about the same user; null until login()
     * has been called.
     */
    var username: String? = null
    /** Whether the signed-in user still has onboarding steps: no reimbursement method chosen yet. */
    var onboardingDue = false
    /**
     * Live, so each sign-in result is delivered once. login, answer and signedUp all publish here,
     * so the login screen watches one request for every step.
     */
    val loginData = LoadableRequest<ApiLoginResponse>(true)
    val questionData = LoadableRequest<String>()
    val usernameData = LoadableRequest<Unit>(true)

    fun login(username: String, password: String) {
        this.username = username
        // The username is stored before the request starts, so the challenge question can be
        // fetched for it even while sign-in is still running.
        loginData.loadInScope(viewModelScope) { opened(authRepository.signIn(username, password)) }
    }

    fun masterQuestion() = questionData.loadInScope(viewModelScope) { loginProvider.masterQuestion(username) }

    fun answer(answer: String) = loginData.loadInScope(viewModelScope) { opened(loginProvider.challenge(answer)) }

    /** After sign-up signed [user] in: answers like a sign-in, onboarding decided the same way. */
    fun signedUp(user: UserInfo) = loginData.loadInScope(viewModelScope) { opened(ApiLoginResponse("", user)) }

    /**
     * Returns the response unchanged. With no user, onboardingDue keeps its old value. Otherwise
     * it is decided inside the request, before the result is published.
     */
    private suspend fun opened(response: ApiLoginResponse) = response.also {
        val user = it.user ?: return@also
        onboardingDue = employeeProvider.employee(user.tpaId, user.employerId, user.employeeId, true).reimbursementMethod ==
            ReimbursementMethod.UNSPECIFIED
    }

    fun requestUsername(email: String) = usernameData.loadInScope(viewModelScope) { loginProvider.requestUsername(email) }
}
