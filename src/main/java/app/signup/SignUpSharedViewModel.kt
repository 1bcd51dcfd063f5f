package app.signup

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.base.BaseViewModel
import app.employee.RegistrationProvider
import app.loading.LoadableRequest
import app.repository.AuthRepository
import app.repository.ChallengeRepository
import com.dorroVel.fismobile.repository.model.challenge.Answer
import com.dorroVel.fismobile.repository.model.signup.SearchEmployeeResponse

/** The sign-up flow's view model, shared by its screens. */
class SignUpSharedViewModel(
    val authRepository: AuthRepository,
    val challengeRepository: ChallengeRepository,
    val registrationProvider: RegistrationProvider,
) : BaseViewModel() {
    class Registration {
        val verification = RegistrationState()
    }

    class SessionInfo {
        fun tpaId(): String = TODO()
    }

    val registration = Registration()
    val formFields = SignUpFormFields()
    val answers = listOf<ObservableField<Answer>>()
    val sessionInfo = SessionInfo()
    val signUpJob = LoadableRequest<Any?>()
    val enrollJob = LoadableRequest<Any?>()
    val verificationCodeJob = LoadableRequest<Any?>()
    val lookupAction = LoadableRequest<SearchEmployeeResult?>()

    fun submitCredentials() {}
    fun validateVerificationCode() {}
}

/** One text input of the sign-up form. */
class SignUpField(var text: String = "") {
    fun get() = text
    fun value() = text
}

class SignUpFormFields {
    val email = SignUpField()
    val password = SignUpField()
    val useNickname = ObservableBoolean()
    val nickname = SignUpField()
    val firstName = ObservableField<String>()
    val lastName = SignUpField()
    val birthDate = SignUpField()
    val employer = SignUpField()
}

enum class EmployeeMatchType { PRIMARY, MODIFIED }

data class SearchEmployeeResult(val response: SearchEmployeeResponse?, val matchType: EmployeeMatchType)

class SignUpContinuation(val viewModel: SignUpSharedViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? = TODO()
}

class SendVerificationCodeContinuation(val viewModel: SignUpSharedViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? = TODO()
}
