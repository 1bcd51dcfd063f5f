package com.dorroVel.fismobile.fragment.login

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import account.LoginViewModel
import app.loading.navigate
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.activity.ActivityOnboarding
import com.dorroVel.fismobile.api.model.ApiLoginResponse
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.presenter

/**
 * Where a sign-in answer leads: into the app once the session is open (ActivityOnboarding while onboarding steps are due),
 * else to the verification it asks for.
 */
internal fun Fragment.continueLogin(response: ApiLoginResponse) = when {
    // A user in the answer means the session is open.
    response.user != null -> {
        // Whether onboarding is due is read from the activity's LoginViewModel at this moment.
        val onboarding = activityViewModel<LoginViewModel>().value.onboardingDue
        startActivity(Intent(requireContext(), if (onboarding) ActivityOnboarding::class.java else ActivityMain::class.java))
        // This finishes the activity, so Back does not return to signing in.
        requireActivity().finish()
    }
    // Only a "QUESTION" challenge goes to verification, with the question flag set. Any other
    // challenge, or none, leads to choosing how the code is delivered.
    response.challenge?.type == "QUESTION" -> navigate(R.id.login_verification_fragment, bundleOf(QUESTION to true))
    else -> navigate(R.id.two_factor_select_code_delivery_fragment)
}

internal const val QUESTION = "question"

/** The check-your-email dialog's OK: back to signing in. */
class DismissAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() = fragment.presenter.back()
}
