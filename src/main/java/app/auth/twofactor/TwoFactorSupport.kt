/*
 * Shared pieces of the two-factor flow: error checks, navigation and dialog helpers, actions to
 * resend or restart, the choice of verification method, and the screen the flow ends on when it
 * cannot go on. The error checks read errorResponse?.code, so an exception without an error
 * response matches none of them.
 */
package app.auth.twofactor

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.signup.RegistrationState
import app.signup.VerificationMethod
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.api.exception.ApiException
import ui.FragmentDialogs
import util.requireHostActivity

/** What the back button of the unable-to-proceed screen does. */
enum class BackButtonAction { FORCE_LOGOUT, CLOSE_FRAGMENT }

fun ApiException.isLockedOut() = errorResponse?.code == 423

fun ApiException.isForceLogout() = errorResponse?.code == 401

/** The verification expired and has to start again. */
fun ApiException.isRestartRequired() = errorResponse?.code == 410

internal val Fragment.loadingHandler get() = requireHostActivity()

internal fun NavOptions.Builder.popUpTo(destinationId: Int, inclusive: Boolean) = setPopUpTo(destinationId, inclusive)

/**
 * Flattens args into a Bundle and builds NavOptions from the block; with the defaults it navigates
 * with no arguments and empty options.
 */
internal fun Fragment.navigate(destinationId: Int, args: Map<String, Any?> = emptyMap(), options: NavOptions.Builder.() -> Unit = {}) =
    NavHostFragment.findNavController(this).navigate(destinationId, bundleOf(*args.toList().toTypedArray()), NavOptions.Builder().apply(options).build())

internal object DialogUtils {
    fun show(fragment: Fragment, message: String?, positive: () -> Unit) = FragmentDialogs.show(fragment, null, message, positive)
}

/** Sends the code again. */
internal class RetryAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        // Clicks the screen's send-code button, so resending runs that button's own handler;
        // nothing happens once the view is gone or the button is missing.
        fragment.view?.findViewById<View>(R.id.send_code_button)?.performClick()
    }
}

/** Starts signing in again. */
internal class RestartAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() = fragment.requireHostActivity().logout()
}

/** Checking option [index] chooses it: 0 the email, 1 and up the phone at index - 1. */
class MethodCheckListener(private val state: RegistrationState, private val index: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Unchecking is ignored, so only the newly checked option updates the state.
        if (!isChecked) return
        state.selectedMethod.value = index
        state.verificationMethod = if (index == 0) VerificationMethod.EMAIL else VerificationMethod.SMS
        // Index 0 gives getOrNull(-1), which is null, so email clears the phone; index 2 picks
        // phoneNumbers[1]; an index past the list also yields null.
        state.selectedPhone.set(state.phoneNumbers.get()?.getOrNull(index - 1))
    }
}

/** The screen a two-factor step ends on when it cannot go on: its message, and back. */
class TwoFactorUnableProceedFragment : Fragment(R.layout.fragment_unable_proceed) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.message).text = requireArguments().getString("MESSAGE_KEY")
        view.findViewById<View>(R.id.back_button).setOnClickListener {
            // The action is read at click time; anything other than FORCE_LOGOUT, including a
            // missing entry, navigates up.
            if (requireArguments().getSerializable("BACK_BUTTON_ACTION") == BackButtonAction.FORCE_LOGOUT) requireHostActivity().logout()
            else NavHostFragment.findNavController(this).navigateUp()
        }
    }
}
