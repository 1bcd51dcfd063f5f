/*
 * Sign-up steps, each a SignUpStepFragment sharing one SignUpSharedViewModel scoped to
 * sign_up_graph's back stack entry, so what is typed on one step is still there on the next. Text
 * fields are filled from form fields and write typing back through bind. Each request is watched
 * with track, whose success callback moves to the next step with navigate. The path runs from the
 * employee lookup to credentials, the choice of where the code goes, the code check and the
 * security questions. It ends with the confirmation that enrolls, signs up and continues into
 * login.
 */
package com.dorroVel.fismobile.fragment.signup

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import account.LoginViewModel
import app.click.DispatchingClickListener
import app.clicks.FragmentClickListener
import app.clicks.FragmentClickListener2
import app.loading.LoadableRequest
import app.loading.navigate
import app.signup.EmployeeMatchType
import app.signup.LoadEmployers
import app.signup.LoadQuestions
import app.signup.SearchEmployee
import app.signup.SignUpContinuation
import app.signup.SignUpEmployeeViewModel
import app.signup.SignUpQuestionsViewModel
import app.signup.SignUpSharedViewModel
import app.signup.GetRegisteredUserInfo
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.login.continueLogin
import com.dorroVel.fismobile.repository.model.signup.SearchEmployeeResponse
import com.dorroVel.fismobile.view.signup.SignUpQuestion
import com.dorroVel.fismobile.view.signup.onSelected
import app.repository.UserSession
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import util.presenter

/** A sign-up step: its layout and the view model the steps share while sign_up_graph is on the back stack. */
abstract class SignUpStepFragment(@LayoutRes layout: Int) : Fragment(layout) {
    /**
     * The same instance serves every step while sign_up_graph is on the back stack and is cleared
     * when the graph is popped.
     */
    val viewModel: SignUpSharedViewModel by koinViewModel(ownerProducer = { findNavController().getBackStackEntry(R.id.sign_up_graph) })

    fun viewModel() = viewModel

    /** Shows the spinner while [request] runs and its error in a dialog; [onSuccess] gets its result. */
    protected fun <T> track(request: LoadableRequest<T>, onSuccess: (T) -> Unit) = request.observe(viewLifecycleOwner, onSuccess,
        presenter::showSpinner, presenter::hideSpinner) { presenter.showError(it) }

    /** Shows [field] in the text view [id] and keeps it equal to what is typed there. */
    protected fun View.bind(id: Int, field: ObservableField<String>): EditText = findViewById<EditText>(id).apply {
        // Text is set before the listener is added: setText(null) leaves the box empty, and a
        // listener already attached would turn a null field into "".
        setText(field.get())
        doAfterTextChanged { field.set(it.toString()) }
    }
}

/** Finds the new user's employee record: name, birth date and employer, then employee number and zip. */
class SignUpFragment : SignUpStepFragment(R.layout.fragment_sign_up) {
    /**
     * Scoped to this fragment, unlike the shared view model.
     */
    private val employees: SignUpEmployeeViewModel by koinViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val form = viewModel.formFields
        listOf(R.id.nickname to form.nickname, R.id.last_name to form.lastName, R.id.birth_date to form.birthDate, R.id.employer to form.employer,
            R.id.employee_number to form.employeeNumber, R.id.zip_code to form.zipCode).forEach { (id, field) -> view.bind(id, field) }
        view.findViewById<CheckBox>(R.id.use_nickname).setOnCheckedChangeListener { _, checked -> form.useNickname.set(checked) }
        val employerList = view.findViewById<Spinner>(R.id.employer_list)
        // Each delivery replaces the adapter and the selection handler with the new employer list.
        track(employees.employersJob) { model ->
            // Employers are picked by name when the TPA allows it, else the employer's id is typed.
            employerList.isVisible = model.allowSearchByEmployerName
            view.findViewById<View>(R.id.employer).isVisible = !model.allowSearchByEmployerName
            employerList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, model.employers.map { it.name })
            // A selected position maps to that employer's employerId, which goes into
            // form.employer.
            employerList.onSelected { form.employer.set(model.employers[it].employerId) }
        }
        // Loads employers only when the job has no value yet, so a view made again reuses the list
        // the view model holds.
        if (employees.employersJob.getValue() == null) employees.employersJob.loadInScope(employees.viewModelScope, LoadEmployers(employees)::invoke)
        view.findViewById<View>(R.id.lookup_button).setOnClickListener(FragmentClickListener2(this, 27))
        // A null result, or one without a response, counts as no match; a MODIFIED match starts a
        // second search, and any other match goes on.
        track(viewModel.lookupAction) { result ->
            val employee = result?.response
            when {
                employee == null -> noMatch()
                // An employer picked by name is confirmed by the employee number and zip.
                result.matchType == EmployeeMatchType.MODIFIED -> employees.searchJob.loadInScope(employees.viewModelScope,
                    SearchEmployee(employees, employee.firstName, employee.lastName, form.birthDate.value(), employee.employerId,
                        form.employeeNumber.value(), form.zipCode.value())::invoke)
                else -> found(employee)
            }
        }
        // The second search's result: a record goes on to credentials, and null means no match.
        track(employees.searchJob) { employee -> employee?.let(::found) ?: noMatch() }
    }

    /**
     * The first name comes from the matched record, not from what was typed.
     */
    private fun found(employee: SearchEmployeeResponse) {
        viewModel.formFields.firstName.set(employee.firstName)
        navigate(R.id.sign_up_credentials_fragment)
    }

    private fun noMatch() = presenter.showError(R.string.sign_up_no_match)
}

/** The new user's email, phone and password: registers them. */
class SignUpCredentialsFragment : SignUpStepFragment(R.layout.fragment_sign_up_credentials) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val form = viewModel.formFields
        listOf(R.id.email to form.email, R.id.phone to form.phone, R.id.password to form.password,
            R.id.confirm_password to form.confirmPassword).forEach { (id, field) -> view.bind(id, field) }
        view.findViewById<View>(R.id.submit_button).setOnClickListener(FragmentClickListener(this, 24))
        // Registration success moves to the choice of where the verification code goes.
        track(viewModel.credentialsJob) { navigate(R.id.sign_up_verification_fragment) }
    }
}

/** Where the code confirming the registration goes: the email or the phone given. */
class SignUpVerificationFragment : SignUpStepFragment(R.layout.fragment_sign_up_verification) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val state = viewModel.registration.verification
        // Only the first phone number is offered; with none, the phone option is hidden.
        val phone = state.phoneNumbers.get().orEmpty().firstOrNull()
        val options = listOf(view.findViewById<RadioButton>(R.id.email_option), view.findViewById(R.id.phone_option))
        options[0].text = getString(R.string.sign_up_code_by_email, state.email.get())
        options[1].text = getString(R.string.sign_up_code_by_sms, phone)
        options[1].isVisible = phone != null
        // A button's position in options is its value in selectedOption (0 email, 1 phone); each
        // button is checked from that value and sets it when clicked.
        options.forEachIndexed { i, option ->
            option.isChecked = state.selectedOption.get() == i
            option.setOnClickListener { state.selectedOption.set(i) }
        }
        view.findViewById<View>(R.id.send_code_button).setOnClickListener(DispatchingClickListener(24, this))
        track(viewModel.verificationCodeJob) { navigate(R.id.sign_up_verification_confirmation_fragment) }
    }
}

/** The code received: checked by the server; it can be sent again. */
class SignUpVerificationConfirmationFragment : SignUpStepFragment(R.layout.fragment_sign_up_verification_confirmation) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val state = viewModel.registration.verification
        // bind returns the code box, kept so it can be refilled below.
        val code = view.bind(R.id.code, state.verificationCode)
        val next = view.findViewById<View>(R.id.continue_button)
        view.findViewById<View>(R.id.verify_button).setOnClickListener(FragmentClickListener(this, 25))
        view.findViewById<View>(R.id.resend_button).setOnClickListener(DispatchingClickListener(23, this))
        next.setOnClickListener(FragmentClickListener2(this, 29))
        // On each success of verificationCodeJob, the box is refilled from verificationCode,
        // because bind only copied that value in once.
        track(viewModel.verificationCodeJob) { code.setText(state.verificationCode.get()) }
        // The continue button appears only after validationJob succeeds.
        track(viewModel.validationJob) { next.isVisible = true }
    }

    fun finishVerification() = navigate(R.id.sign_up_questions_fragment)
}

/** The security questions and the new user's answers. */
class SignUpQuestionsFragment : SignUpStepFragment(R.layout.fragment_sign_up_questions) {
    /**
     * Fragment-scoped; it loads the offered questions.
     */
    private val questions: SignUpQuestionsViewModel by koinViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.questions)
        track(questions.questionsJob) { offered ->
            list.removeAllViews()
            // Views are cleared first so a repeated delivery does not add rows twice; there is one
            // SignUpQuestion per slot in the shared answers, each given the offered questions.
            viewModel.answers.forEachIndexed { slot, answer -> list.addView(SignUpQuestion(requireContext()).apply { bind(offered, slot, answer) }) }
        }
        // The email from the credentials step is set before the load below is started.
        questions.email = viewModel.formFields.email.get()
        // Loaded once per view model, like the employer list.
        if (questions.questionsJob.getValue() == null) questions.questionsJob.loadInScope(questions.viewModelScope, LoadQuestions(questions)::invoke)
        view.findViewById<View>(R.id.next_button).setOnClickListener(FragmentClickListener2(this, 28))
    }
}

/** The account to be: enrolls the new user (or, details changed after that, signs up again), then opens the app. */
class SignUpConfirmationFragment : SignUpStepFragment(R.layout.fragment_sign_up_confirmation) {
    /**
     * Activity-scoped, so the login state outlives the sign-up graph.
     */
    val loginViewModel: LoginViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val summary = view.findViewById<TextView>(R.id.summary)
        track(viewModel.registeredJob) { summary.text = getString(R.string.sign_up_summary, it.username, it.employerId) }
        // Started on every view creation, unlike the other loads, and only after track is
        // attached.
        viewModel.registeredJob.loadInScope(viewModel.viewModelScope, GetRegisteredUserInfo(viewModel)::invoke)
        view.findViewById<View>(R.id.finish_button).setOnClickListener(DispatchingClickListener(22, this))
        // Enrollment success records the email in loginViewModel.edited, then starts the sign-up
        // continuation.
        track(viewModel.enrollJob) {
            loginViewModel.edited = viewModel.formFields.email.get()
            signUp()
        }
        // Sign-up success hands the session's user info to loginViewModel; loginData results go to
        // continueLogin.
        track(viewModel.signUpJob) { loginViewModel.signedUp(get<UserSession>().userInfo!!) }
        track(loginViewModel.loginData, ::continueLogin)
    }

    /**
     * Starts SignUpContinuation on signUpJob in the shared view model's scope.
     */
    private fun signUp() = viewModel.signUpJob.loadInScope(viewModel.viewModelScope, SignUpContinuation(viewModel))
}
