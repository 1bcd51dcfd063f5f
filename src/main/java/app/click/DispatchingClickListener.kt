/*
 * Runs one of many click actions, picked by the integer kind given at construction, against a
 * target that the chosen branch casts to the type it expects. Each branch does one of four things:
 * navigates, calls a method on the target, starts a view-model job in its viewModelScope, or posts
 * more work to the main handler. Whoever builds the listener must pair kind and target correctly.
 * A mismatch is caught only at click time, as a ClassCastException. Any kind other than 0 to 28
 * falls into the last branch and treats target as a CompactStepNavigationView.
 */
package app.click

import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityLogin
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.activity.ActivityOnboarding
import com.dorroVel.fismobile.fragment.cards.ReportLostStolenCardFragment
import com.dorroVel.fismobile.fragment.care.QuanoTixFragment
import com.dorroVel.fismobile.fragment.conditions.ChronicConditionsSelectorFragment
import com.dorroVel.fismobile.fragment.eligibility.CheckEligibilityFragment
import com.dorroVel.fismobile.fragment.expense.EligibleExpensesFragment
import com.dorroVel.fismobile.fragment.highyield.HighYieldFragment
import com.dorroVel.fismobile.fragment.login.ForgotUsernameFragment
import com.dorroVel.fismobile.fragment.login.LandingFragment
import com.dorroVel.fismobile.fragment.messages.MessageSettingsFragment
import com.dorroVel.fismobile.fragment.onboarding.AlmostDoneDialogFragment
import com.dorroVel.fismobile.fragment.norvelio.NorveLioPayFragment
import com.dorroVel.fismobile.fragment.norvelio.NorveLioPaySuccessFragment
import com.dorroVel.fismobile.fragment.opportunities.AddEmailAddressFragment
import com.dorroVel.fismobile.fragment.opportunities.AddMobilePhoneSuccessFragment
import com.dorroVel.fismobile.fragment.prescription.PrescriptionSavingsFragment
import com.dorroVel.fismobile.fragment.profile.EditDependentFragment
import com.dorroVel.fismobile.fragment.providers.ProviderDetailsFragment
import com.dorroVel.fismobile.fragment.signup.SignUpConfirmationFragment
import com.dorroVel.fismobile.fragment.signup.SignUpVerificationConfirmationFragment
import com.dorroVel.fismobile.fragment.signup.SignUpVerificationFragment
import com.dorroVel.fismobile.repository.model.account.AutoPaymentType
import com.dorroVel.fismobile.view.GridSelectableView
import app.loading.hostActivity
import app.loading.hide
import app.loading.mainHandler
import app.loading.navController
import app.loading.navigate
import app.signup.Enroll
import app.signup.SignUpContinuation
import app.signup.SendVerificationCodeContinuation
import app.signup.VerificationMethod
import cards.ReportLostStolenCoroutine
import analytics.AnalyticsEvents
import app.analytics.AnalyticsParams
import app.accounts.AutoReimbursementFragment
import app.accounts.ContributionsAccountFragment
import app.accounts.autoPaymentUpdate
import app.contributions.HsaContributionsAccountFormFragmentArgs
import dialog.SingleChoiceDialog as SelectionDialog
import app.loginhelp.LoginHelpFragment
import app.pager.CompactStepNavigationView
import app.pager.StepNavigationView
import app.repayment.RepaymentConfirmListener
import camera.pipeline.DeferredRunnable as DispatchingRunnable
import norvelio.NorveLioViewModel

/**
 * The target is typed as Any so that one class can serve every screen, and kind alone decides how
 * it is cast and used.
 */
public class DispatchingClickListener(
    val kind:   Int,
    val target: Any,
) : View.OnClickListener {
    /**
     * Only kind 26 reads the clicked view, and it reads only its tag. Every other branch ignores
     * v.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Kinds 0 and 2 do the same thing, calling onBackPressed, but on different activity
            // types.
            0  -> (target as ActivityLogin).run {
                onBackPressed()
            }
            1  -> (target as ActivityMain).run {
                onNavigationClick()
            }
            2  -> (target as ActivityOnboarding).run {
                onBackPressed()
            }
            3  -> (target as AutoReimbursementFragment).run {
                val account = viewModel.activeAccount
                val autoReimbursementViewModel = viewModel
                // A null binding or switch counts as unchecked, so the request is sent as OPT_OUT
                // rather than skipped.
                val type = if (binding?.autoReimburseSwitch?.isChecked == true) {
                    AutoPaymentType.OPT_IN
                } else {
                    AutoPaymentType.OPT_OUT
                }

                // The update runs as a job in the view model's scope, so it continues after
                // onClick returns and is cancelled only with that scope.
                autoReimbursementViewModel.autoPaymentJob.execute(
                    autoReimbursementViewModel.viewModelScope,
                    autoPaymentUpdate(autoReimbursementViewModel, account, type)
                )
            }
            4  -> (target as ContributionsAccountFragment).run {
                // The fragment's own account is passed to the form screen through the generated
                // args class as a bundle.
                navigate(
                    R.id.hsa_contributions_account_form_fragment,
                    HsaContributionsAccountFormFragmentArgs(account = account).toBundle(),
                )
            }
            5  -> (target as ReportLostStolenCardFragment).run {
                // The event is tracked before the report job starts, so it is recorded even if the
                // report later fails.
                hostActivity(this).analyticsTracker().track(AnalyticsEvents.REPORT_LOST_STOLEN_CARD)

                val cards = cardsViewModel
                val cardItem = cardItemViewModel
                // Only the first reason option's selected value is sent. first() throws
                // NoSuchElementException if reasonOptions is empty.
                val selected = reasonOptions.first().selected

                cards.reportJob.execute(
                    cards.viewModelScope,
                    ReportLostStolenCoroutine(cards, cardItem, selected)
                )
            }
            6  -> (target as QuanoTixFragment).run {
                // The insurance carrier graph receives two things: a button title string resource
                // and the graph id to return to, which is the find care graph.
                bundleOf(
                    "buttonTitle" to R.string.find_care_back_to_find_care,
                    "returnDirection" to R.id.find_care_graph
                ).also { args ->
                    navigate(
                        R.id.insurance_carrier_graph,
                        args,
                    )
                }
            }
            7  -> (target as ChronicConditionsSelectorFragment).run {
                viewModel.onCloseClick(navController(this))
            }
            8  -> (target as CheckEligibilityFragment).run {
                // The layout changes below happen as soon as checkEligibility returns, not when
                // any result of the check arrives.
                checkEligibility()

                binding?.eligibilityMessageLayout?.let { hide(it) }
                binding?.updateButton?.let { hide(it) }

                binding?.quanoTixInformationText?.let { view ->
                    val params = view.layoutParams as LinearLayout.LayoutParams
                    // The information text gets the quad_margin top margin once the message layout
                    // and button are hidden. The cast assumes its parent is a LinearLayout.
                    params.topMargin = resources.getDimensionPixelSize(R.dimen.quad_margin)
                    view.layoutParams = params
                }
            }
            9 -> (target as EligibleExpensesFragment).run {
                // No work happens in the click itself. A runnable of kind 6 holding this fragment
                // is posted to the main handler and runs on a later pass of the main looper, after
                // onClick has returned.
                mainHandler.post(DispatchingRunnable(6, this))
            }
            10 -> (target as HighYieldFragment).run {
                onActionButtonClick()
            }
            11 -> (target as ForgotUsernameFragment).run {
                navigate(R.id.login_problems_fragment)
            }
            12 -> (target as LandingFragment).run {
                // Kind 22 picks enroll over sign-up when its loginViewModel's edited is null.
                // Clearing edited here gives that result if the two screens share this view model.
                loginViewModel.edited = null
                navigate(
                    R.id.sign_up_graph,
                    bundleOf(),
                )
            }
            13 -> (target as MessageSettingsFragment).run {
                navigate(R.id.message_settings_edit_mobile_number_fragment)
            }
            14 -> (target as AlmostDoneDialogFragment).run {
                // Navigation is requested while the dialog is still showing, and only then is the
                // dialog dismissed.
                viewModel.onContinueClick(navController(this))
                dismiss()
            }
            15 -> (target as NorveLioPayFragment).run {
                // The mode is set to PART just before confirmPayment reads it back, so this button
                // always confirms a part payment, whatever mode was set before.
                viewModel.payment.mode = NorveLioViewModel.NorveLioMode.PART

                confirmPayment(
                    viewModel.payment.mode,
                    viewModel.payment.amount(),
                    RepaymentConfirmListener(this)
                )
            }
            16 -> (target as NorveLioPaySuccessFragment).run {
                navigate(R.id.home_fragment)
            }
            17 -> (target as AddEmailAddressFragment).run {
                viewModel.onCloseClick(navController(this))
            }
            18 -> (target as AddMobilePhoneSuccessFragment).run {
                navigate(R.id.home_fragment)
            }
            19 -> (target as PrescriptionSavingsFragment).run {
                // current() is read once per field. Any of the four values may be null through the
                // safe calls, and nulls are passed on to AnalyticsParams as they are.
                hostActivity(this).analyticsTracker().track(
                    AnalyticsEvents.PRESCRIPTION_SAVINGS_CARD,
                    AnalyticsParams(
                        viewModel.savings.current()?.drug?.id,
                        viewModel.savings.current()?.price(),
                        viewModel.savings.current()?.pharmacy?.longitude,
                        viewModel.savings.current()?.pharmacy?.latitude
                    )
                )

                navigate(R.id.goodbuy_saving_card_fragment)
            }
            // The chosen state comes back later through selectionResult. That result is observed
            // with viewLifecycleOwner and handled by a DispatchingObserver of kind 5 holding this
            // fragment.
            20 -> (target as EditDependentFragment).run {
                // Each entry is "code|name"; entries without a code are skipped
                resources.getStringArray(R.array.states).map { state ->
                    state.split("|").let {
                        // Take an entry "X|Name": it becomes the pair ("X", "Name"), while "|Name"
                        // gives an empty code and is dropped by the filter. An entry with no "|"
                        // has no it[1], and that throws IndexOutOfBoundsException.
                        it[0] to it[1]
                    }
                }.filter { it.first.isNotEmpty() }.let { items ->
                    items.find {
                        // selected stays null when the form's current state value matches no code
                        // in the list.
                        it.first == getViewModel().form.state.value
                    }.let { selected ->
                        SelectionDialog.show(
                            this,
                            R.string.profile_state,
                            items,
                            selected,
                        )
                    }
                }.selectionResult().observe(viewLifecycleOwner, DispatchingObserver(5, this))
            }
            21 -> (target as ProviderDetailsFragment).run {
                navigate(R.id.home_fragment)
            }
            22 -> (target as SignUpConfirmationFragment).run {
                // A non-null edited sends the sign-up job with SignUpContinuation. A null edited
                // sends the enroll job, which calls Enroll's invoke.
                val edited = loginViewModel.edited
                val signUpViewModel = viewModel

                if (edited != null) {
                    signUpViewModel.signUpJob.loadInScope(signUpViewModel.viewModelScope, SignUpContinuation(signUpViewModel))
                } else {
                    signUpViewModel.enrollJob.loadInScope(signUpViewModel.viewModelScope, Enroll(signUpViewModel)::invoke)
                }
            }
            23 -> (target as SignUpVerificationConfirmationFragment).run {
                // The code field is emptied before a new code is requested, so an earlier entry
                // does not remain beside the new code.
                viewModel.registration.verification.verificationCode.set("")
                viewModel.let {
                    it.verificationCodeJob.loadInScope(it.viewModelScope, SendVerificationCodeContinuation(it))
                }
            }
            24 -> (target as SignUpVerificationFragment).run {
                val state = viewModel.registration.verification

                // Option 0 sends the code by e-mail, any later option by SMS
                val method = if (state.selectedOption.get() == 0 && !state.email.get().isNullOrBlank()) {
                    VerificationMethod.EMAIL
                } else if (state.selectedOption.get() > 0 && state.phoneNumbers.get()?.any { !it.isBlank() } == true) {
                    VerificationMethod.SMS
                } else {
                    // If neither case holds, onClick returns without sending a code and without
                    // changing the method. That happens for option 0 with a blank or null e-mail,
                    // or for option 2 when the phone list is null or every number is blank.
                    return
                }

                // The chosen method is stored on the verification state before the send job
                // starts.
                viewModel.registration.verification.method = method
                viewModel.let {
                    it.verificationCodeJob.loadInScope(it.viewModelScope, SendVerificationCodeContinuation(it))
                }
            }
            25 -> (target as LoginHelpFragment).run {
                navigate(R.id.contact_us_login_fragment)
            }
            26 -> {
                // Because of type erasure, only the function arity is checked here. A target
                // taking some other parameter type fails only when it is called.
                @Suppress("UNCHECKED_CAST")
                val listener = target as (GridSelectableView.Item<*>) -> Unit

                // Views whose tag is not a grid Item are ignored, so the listener never sees
                // a null or foreign tag.
                if (v.tag is GridSelectableView.Item<*>) {
                    listener(v.tag as GridSelectableView.Item<*>)
                }
            }
            // Kinds 27 and 28 share the StepNavigationView type and differ only in moving to the
            // previous or the next step.
            27 -> (target as StepNavigationView).run {
                onPrevClick()
            }
            28 -> (target as StepNavigationView).run {
                onNextClick()
            }
            else -> (target as CompactStepNavigationView).run {
                onPrevClick()
            }
        }
    }
}
