/*
 * Two screens that each own a fragment-scoped TwoFaViewModel. ChangePasswordFragment loads the
 * user and enables the SMS option only when the user has a phone. It sends a code by the chosen
 * method, copies the typed code into loginData and submits a non-blank password.
 * TwoFaMethodFragment builds its radio buttons from "key|label" string entries, preselects the
 * user's current method and saves the index of the checked option. A successful change on either
 * screen navigates up.
 */
package app.profile

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.navController
import util.requireHostActivity

/** Changing the password: a code is sent by email or text message, then typed with the new password. */
class ChangePasswordFragment : Fragment(R.layout.fragment_change_password) {
    private val viewModel: TwoFaViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        val sms = view.findViewById<RadioButton>(R.id.sms_option)
        viewModel.userRequest.observe(viewLifecycleOwner, { user ->
            viewModel.loginData.verificationPhone = user.phones?.firstOrNull()
            sms.isEnabled = viewModel.loginData.verificationPhone != null
            sms.text = getString(R.string.two_fa_text_to, viewModel.loginData.verificationPhone.orEmpty())
        }, host::showSpinner, host::hideSpinner, host::showError)
        viewModel.codeRequest.observe(viewLifecycleOwner, { view.findViewById<View>(R.id.code_sent).visibility = View.VISIBLE },
            host::showSpinner, host::hideSpinner, host::showError)
        viewModel.passwordRequest.observe(viewLifecycleOwner, { navController().navigateUp() }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<View>(R.id.send_code_button).setOnClickListener {
            // Email is sent whenever the SMS option is not checked, and that includes when no
            // option is checked at all.
            viewModel.sendCode(if (sms.isChecked) TwoFaViewModel.Method.SMS else TwoFaViewModel.Method.EMAIL)
        }
        // Each edit stores the typed code in verificationTpaId, the field that
        // TwoFaViewModel.verifyCode reads.
        view.findViewById<EditText>(R.id.code_input).doAfterTextChanged { viewModel.loginData.verificationTpaId.set(it?.toString()) }
        val password = view.findViewById<EditText>(R.id.password_input)
        view.findViewById<View>(R.id.change_button).setOnClickListener {
            // A blank password shows an error and sends nothing; the code field is not checked
            // here.
            if (password.text.isBlank()) password.error = getString(R.string.edit_profile_invalid) else viewModel.changePassword(password.text.toString())
        }
        // Called after the observers are registered.
        viewModel.loadUser()
    }
}

/** Choosing the second step of signing in: a one-time code or the security question. */
class TwoFaMethodFragment : Fragment(R.layout.fragment_two_fa_method) {
    private val viewModel: TwoFaViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        val group = view.findViewById<RadioGroup>(R.id.two_fa_methods)
        // Each entry is split on "|": the first part is compared with the user's method and the
        // second part becomes the label; an entry without "|" throws when it is destructured.
        val methods = resources.getStringArray(R.array.two_fa_methods).map { it.split("|") }
        // Ids start at 1, so the check below can tell a real choice from the group's -1 for "none
        // checked"; for example, the third entry gets id 3 and is saved as index 2.
        methods.forEachIndexed { index, (_, label) -> group.addView(RadioButton(context).apply { id = index + 1; text = label }) }
        // When no entry matches the user's method, indexOfFirst gives -1 and nothing is checked.
        viewModel.userRequest.observe(viewLifecycleOwner, { user -> methods.indexOfFirst { it[0] == user.method }.takeIf { it >= 0 }?.let { group.check(it + 1) } },
            host::showSpinner, host::hideSpinner, host::showError)
        viewModel.methodRequest.observe(viewLifecycleOwner, { navController().navigateUp() }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<View>(R.id.save_button).setOnClickListener {
            // Nothing is saved while no option is checked.
            if (group.checkedRadioButtonId > 0) viewModel.updateMethod(group.checkedRadioButtonId - 1)
        }
        viewModel.loadUser()
    }
}
