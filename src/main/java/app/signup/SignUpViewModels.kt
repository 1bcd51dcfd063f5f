package app.signup

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.SessionInfo
import app.employee.RegistrationProvider
import app.loading.LoadableRequest
import app.repository.AuthRepository
import com.dorroVel.fismobile.repository.model.challenge.Answer
import com.dorroVel.fismobile.repository.model.signup.EmployersModel
import com.dorroVel.fismobile.repository.model.signup.RegUserInfo
import com.dorroVel.fismobile.repository.model.signup.RegistrationSendCodeResponse
import com.dorroVel.fismobile.repository.model.signup.RegistrationValidationResponse
import com.dorroVel.fismobile.repository.model.signup.SearchEmployeeResponse
import app.signup.validateVerificationCode as validateCode

/**
 * The sign-up steps' shared state (kept while sign_up_graph is on the back stack) and their jobs. Jobs run
 * signed out, through LoadableRequest.loadInScope.
 */
class SignUpSharedViewModel(
    val authRepository: AuthRepository,
    val registrationProvider: RegistrationProvider,
    val sessionInfo: SessionInfo,
) : ViewModel() {
    /**
     * Kept on the shared view model rather than in each step, so values typed on one step are
     * still there on the next.
     */
    val formFields = SignUpFormFields()
    val registrationState = RegistrationState()

    /** One slot per security question the new user answers. */
    val answers = List(QUESTIONS) { ObservableField<Answer>() }
    val challengeRepository get() = authRepository.challenges

    val lookupAction = LoadableRequest<SearchEmployeeResult?>(true)
    val credentialsJob = LoadableRequest<Unit>(true)
    val verificationCodeJob = LoadableRequest<RegistrationSendCodeResponse?>(true)
    val validationJob = LoadableRequest<RegistrationValidationResponse?>(true)
    val registeredJob = LoadableRequest<RegUserInfo>()
    val enrollJob = LoadableRequest<Unit>(true)
    val signUpJob = LoadableRequest<Unit>(true)

    // The verification and sign-in steps name the same state otherwise: these point at it.
    val signUpViewModel get() = this
    val registration get() = this
    val verification get() = registrationState
    val appInfo get() = sessionInfo
    val emailField get() = formFields.email
    val passwordField get() = formFields.password
    /**
     * username, emailField and formFields.email are the same FormText, so an edit through any of
     * them is seen by all three.
     */
    val username get() = formFields.email
    val password get() = formFields.password
    val companyName get() = formFields.employer

    /** Registers the new user's details; the code can then go to the email or phone given. */
    fun submitCredentials() = credentialsJob.loadInScope(viewModelScope) {
        // CreateUser runs first. If it throws, the email and phone below are not copied, so the
        // state never holds contact details for a user that was not created.
        registrationState.transactionCode.set(CreateUser(this).invoke().transactionCode)
        registrationState.email.set(formFields.email.get())
        // A blank phone gives an empty list rather than [""], so no empty number is listed.
        registrationState.phoneNumbers.set(listOf(formFields.phone.get()).filter { it.isNotBlank() })
    }

    /**
     * The import alias makes this call the top-level validateVerificationCode. Under its own name
     * it would resolve to this member and call itself.
     */
    fun validateVerificationCode() = validationJob.loadInScope(viewModelScope) { validateCode() }

    companion object {
        /**
         * Sizes answers: 3 gives three ObservableField slots, indexed 0 to 2.
         */
        const val QUESTIONS = 3
    }
}

/** The employee lookup's employer list and its search by employee number and zip. */
class SignUpEmployeeViewModel(val registrationProvider: RegistrationProvider, val sessionInfo: SessionInfo) : ViewModel() {
    val employersJob = LoadableRequest<EmployersModel>()
    /**
     * Nullable, like SearchEmployeeResult.response: a search may find no employee.
     */
    val searchJob = LoadableRequest<SearchEmployeeResponse?>(true)
}

/** The security questions offered to [email]. */
class SignUpQuestionsViewModel(val authRepository: AuthRepository) : ViewModel() {
    /**
     * Starts as an empty string until the step sets the address.
     */
    var email = ""
    val questionsJob = LoadableRequest<List<String>>()
}
