package account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.employee.LoginProvider
import app.loading.LoadableRequest
import app.repository.AuthRepository
import com.dorroVel.fismobile.api.model.ApiLoginResponse

/** Signing in (password, then the verification the server asks for) and username reminders. */
class LoginViewModel(private val authRepository: AuthRepository, private val loginProvider: LoginProvider) : ViewModel() {
    /** The sign-up details being changed again; null starts a new enrollment. */
    var edited: Any? = null
    var username: String? = null
    val loginData = LoadableRequest<ApiLoginResponse>(true)
    val questionData = LoadableRequest<String>()
    val usernameData = LoadableRequest<Unit>(true)

    fun login(username: String, password: String) {
        this.username = username
        loginData.loadInScope(viewModelScope) { authRepository.signIn(username, password) }
    }

    fun masterQuestion() = questionData.loadInScope(viewModelScope) { loginProvider.masterQuestion(username) }

    fun answer(answer: String) = loginData.loadInScope(viewModelScope) { loginProvider.challenge(answer) }

    fun requestUsername(email: String) = usernameData.loadInScope(viewModelScope) { loginProvider.requestUsername(email) }
}
