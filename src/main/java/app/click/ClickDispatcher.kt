/*
 * Turns one view click into a screen-specific action, choosing the action by the integer kind
 * fixed at construction. The dispatcher holds no state beyond its two constructor values, and each
 * click re-reads everything it needs from the target screen. Each branch casts target to the
 * screen type it expects, then navigates, shows a dialog or picker, or hands a submit job to the
 * screen view model's launcher on that view model's scope. Kinds 0 to 28 have their own branches,
 * and every other value falls through to the dependent-state picker, so a kind must be paired with
 * a target of the matching type.
 */
package app.click

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import analytics.AnalyticsEvents
import analytics.AnalyticsTracker
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.activity.ActivityMain
import com.dorroVel.fismobile.activity.ActivityWebView
import com.dorroVel.fismobile.fragment.account.AccountDetailsFragment
import com.dorroVel.fismobile.fragment.account.AccountPreferencesFragment
import com.dorroVel.fismobile.fragment.account.AccountPreferencesPageFragment
import com.dorroVel.fismobile.fragment.account.ConnectedCashRewardsFragment
import com.dorroVel.fismobile.fragment.account.ConnectedCashRewardsListener
import com.dorroVel.fismobile.fragment.cards.ReportLostStolenCardFragment
import com.dorroVel.fismobile.fragment.care.QuanoTixFragment
import com.dorroVel.fismobile.fragment.care.SearchFormFragment
import com.dorroVel.fismobile.fragment.contribution.ContributionPreviewFragment
import com.dorroVel.fismobile.fragment.contribution.MakeContributionFragment
import com.dorroVel.fismobile.fragment.drugs.DrugSearchResultsFragment
import com.dorroVel.fismobile.fragment.expense.EligibleExpensesFragment
import com.dorroVel.fismobile.fragment.goodbuy.GoodBuySavingCardFragment
import com.dorroVel.fismobile.fragment.information.FeedbackFragment
import com.dorroVel.fismobile.fragment.login.ForgotUsernameFragment
import com.dorroVel.fismobile.fragment.login.LandingFragment
import com.dorroVel.fismobile.fragment.login.SignInUsersFragment
import com.dorroVel.fismobile.fragment.medicinecabinet.AddPrescriptionFragment
import com.dorroVel.fismobile.fragment.medicinecabinet.PharmacyNameSearchFragment
import com.dorroVel.fismobile.fragment.medicinecabinet.PrescriptionDetailsFragment
import com.dorroVel.fismobile.fragment.onboarding.AlmostDoneDialogFragment
import com.dorroVel.fismobile.fragment.onboarding.OnboardingMedicineCabinetPrompt
import com.dorroVel.fismobile.fragment.norvelio.NorveLioPayPreviewFragment
import com.dorroVel.fismobile.fragment.opportunities.AddEmailAddressFragment
import com.dorroVel.fismobile.fragment.opportunities.AddMobilePhoneFragment
import com.dorroVel.fismobile.fragment.opportunities.InsuranceProviderFragment
import com.dorroVel.fismobile.fragment.profile.EditDependentFragment
import com.dorroVel.fismobile.repository.model.InternalCredentials
import com.dorroVel.fismobile.repository.model.contributions.PendingContributionYearEnumeration
import com.dorroVel.fismobile.repository.model.drugs.Prescription
import contribution.ContributionClickTarget
import app.credentials.CredentialsFragment
import dependent.AddDependentFragment
import dependent.AddDependentStateFragment
import dependent.StateSelectedObserver
import dialog.MessageDialog
import app.editrequest.EditRequestFragment
import expense.ExpenseSpinnerAdapter
import feedback.SubmitFeedbackCoroutine
import format.DateFormatters
import androidx.lifecycle.viewModelScope
import observer.SearchFormObserver
import app.opportunity.AddEmailSendEmailLambda
import permission.PermissionCheck
import dialog.SingleChoiceDialog as ListDialog
import app.viewmodel.medicinecabinet.AddPrescriptionCoroutine
import prescription.ModifyPrescriptionCoroutine
import app.viewmodel.medicinecabinet.PrescriptionEditMode
import contribution.SubmitContribution
import app.profile.SubmitDependentCoroutine
import norvelio.NorveLioViewModel
import repayment.SubmitPayment
import repayment.SubmitTransactionPayment
import request.PermissionRequest
import app.loading.CredentialsKeyFactory
import app.loading.CredentialsStore
import util.navController
import util.navigate
import util.requireHostActivity
import java.io.Serializable
import java.util.Locale

// Each kind handles the click of one screen; target is that screen.
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * Each branch casts target with an unchecked as, so a kind paired with the wrong screen type
     * throws ClassCastException on click rather than at construction.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val t = target as ActivityMain
                t.navigator().popToRoot()
            }
            1 -> {
                val t = target as ActivityWebView
                ActivityWebView.handleClick(t)
            }
            2 -> {
                val t = target as AccountPreferencesPageFragment
                val preferences = t.parentFragment as AccountPreferencesFragment
                preferences.onAccountSelected(t)
            }
            3 -> {
                val t = target as AccountDetailsFragment
                // The analytics event is tracked before navigating, so it is recorded even if
                // navigation later fails; the bundle built from the account is the start argument
                // of the contribution graph.
                AnalyticsTracker.track(t.requireHostActivity().trackingContext(), AnalyticsEvents.MAKE_CONTRIBUTION)
                t.navigate(R.id.make_contribution_graph, ContributionClickTarget(t.account).toBundle())
            }
            4 -> {
                val t = target as ConnectedCashRewardsFragment
                // The dialog is shown only while the fragment is attached to an activity;
                // otherwise the click does nothing, because requireHostActivity would throw on a
                // detached fragment.
                if (t.activity != null) {
                    t.requireHostActivity().showDialog(
                        MessageDialog.create(
                            null,
                            t.getString(R.string.connected_cash_rewards_dialog_text),
                            *arrayOf(t.getString(R.string.no), t.getString(R.string.yes)),
                            callback = ConnectedCashRewardsListener(t)
                        ), true
                    )
                }
            }
            5 -> {
                val t = target as CredentialsFragment
                // A null username becomes an empty string before it is stored, so the saved
                // credentials never hold null.
                val credentials = InternalCredentials(t.profileModel().username.get().orEmpty())
                // Credentials are stored before the permission check, so they are kept whether or
                // not the permission is later granted.
                CredentialsStore.save(
                    t.requireContext(),
                    CredentialsKeyFactory.create(t.profileModel().key),
                    credentials,
                    true
                )
                // The permission name is chosen by platform level: USE_BIOMETRIC from Android P,
                // USE_FINGERPRINT from M up to O, and the same choice is repeated inside the
                // request array so the check and the request name the same permission. If it is
                // already granted, the optional onPermissionGranted callback runs directly;
                // otherwise request code 801 is used.
                if (PermissionCheck.check(
                        t.requireHostActivity(),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Manifest.permission.USE_BIOMETRIC
                        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Manifest.permission.USE_FINGERPRINT
                        else ""
                    ) != PackageManager.PERMISSION_GRANTED
                ) PermissionRequest.request(
                    801,
                    t.requireHostActivity(),
                    arrayOf(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Manifest.permission.USE_BIOMETRIC
                        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Manifest.permission.USE_FINGERPRINT
                        else ""
                    )
                ) else t.onPermissionGranted?.invoke()
                // The dialog closes in both outcomes, right after the request or callback has been
                // started, so the result of a permission request arrives after this fragment is
                // gone.
                t.dismiss()
            }
            6 -> {
                val t = target as ReportLostStolenCardFragment
                t.requireHostActivity().onBackPressed()
            }
            7 -> {
                val t = target as SearchFormFragment
                val searchTypes = listOf(
                    QuanoTixFragment.SearchType.SPECIALIST,
                    QuanoTixFragment.SearchType.PROCEDURE
                )
                // Only SPECIALIST and PROCEDURE searches open the care type search screen; for any
                // other search type, or a null one, the click is ignored.
                if (searchTypes.contains(t.viewModel().searchType.get()))
                    t.navigate(R.id.care_type_search_fragment)
            }
            8 -> {
                val t = target as ContributionPreviewFragment
                val contributionViewModel = t.viewModel()
                val account = contributionViewModel.state.account.get()
                // Without a selected account nothing is submitted, so a click with an empty form
                // gives no visible response.
                if (account != null) {
                    contributionViewModel.launcher.launch(
                        contributionViewModel.viewModelScope,
                        SubmitContribution(contributionViewModel, account)
                    )
                }
            }
            9 -> {
                val t = target as MakeContributionFragment
                val date = t.viewModel().state.contributionDate.get()
                // isValid starts true, so a null contribution date skips every check and goes
                // straight to the preview screen.
                var isValid = true
                if (date != null) {
                    if (t.viewModel().state.contributionYear == PendingContributionYearEnumeration.CURRENT_YEAR) {
                        val currentYearRange = t.viewModel().dateBounds?.currentYearRange
                        // The earliest contribution date is used only for the error text, but if
                        // it or dateBounds is null the whole current-year check is skipped and the
                        // date counts as valid.
                        t.viewModel().dateBounds?.earliestContributionDate?.let { it.toLocalDate() }
                            ?.let { earliestDate ->
                                if (currentYearRange == null || currentYearRange.isEmpty()) {
                                    isValid = false
                                    t.requireHostActivity().showError(
                                        t.getString(
                                            R.string.contribution_make_contribution_dates_range_is_empty
                                        )
                                    )
                                } else {
                                    // The date must fall inside the current-year range, end
                                    // included; otherwise the error names the earliest allowed
                                    // date and the range end, with an empty string where a
                                    // formatted value is null.
                                    if (!currentYearRange.contains(date)) {
                                        isValid = false
                                        t.requireHostActivity().showError(
                                            t.getString(
                                                R.string.contribution_make_contribution_current_year_err,
                                                DateFormatters.displayFormatter.format(earliestDate) ?: "",
                                                currentYearRange.endInclusive?.let { DateFormatters.displayFormatter.format(it) } ?: ""
                                            )
                                        )
                                    }
                                }
                            }
                    } else {
                        // For contribution years other than the current one, the date is widened
                        // to a LocalDateTime at midnight so the view model can compare it against
                        // its own bounds.
                        isValid = t.viewModel().isDateAllowed(java.time.LocalDateTime.of(date, java.time.LocalTime.MIDNIGHT))
                        if (!isValid) {
                            // The rejected date is shown month first as MM/dd/yyyy in the US
                            // locale, regardless of the device locale.
                            t.requireHostActivity().showError(
                                t.getString(
                                    R.string.contribution_make_contribution_prior_date_err,
                                    java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US).format(date)
                                )
                            )
                        }
                    }

                }

                // Tracking and navigation happen only when no branch above cleared isValid, so
                // each error shown stops the move to the preview.
                if (isValid) {
                    AnalyticsTracker.track(t.requireHostActivity().trackingContext(), AnalyticsEvents.CONTRIBUTION_PREVIEW)
                    t.navigate(R.id.contribution_preview_fragment)
                }
            }
            10 -> {
                val t = target as AddDependentFragment
                // The option counts as chosen only while its container is visible and the box is
                // checked; a hidden but checked box, or a missing binding, gives false.
                val isChecked =
                    t.binding?.optionContainer?.visibility == View.VISIBLE && t.binding?.optionCheckBox?.isChecked == true
                val profileViewModel = t.profileViewModel()
                // A missing state provider yields an empty list rather than null, so the submit
                // job always receives a list.
                val items = t.stateProvider?.items().orEmpty()
                profileViewModel.launcher.launch(
                    profileViewModel.viewModelScope,
                    SubmitDependentCoroutine(profileViewModel, items, isChecked)
                )
            }
            11 -> {
                val t = target as AddDependentStateFragment
                // Each states entry is split on the pipe into code and display name, so an entry
                // such as XX|Some State becomes the pair (XX, Some State). Entries whose code part
                // is empty are dropped, and an entry with no pipe would throw when parts[1] is
                // read.
                val states = t.resources.getStringArray(R.array.states).map {
                    val parts = it.split("|")
                    Pair(parts[0], parts[1])
                }.filter { it.first.isNotEmpty() }
                // The current state code of the new dependent preselects the matching pair; when
                // no code matches, the picker opens with nothing selected.
                val selectedState = states.firstOrNull { it.first == t.dependentsViewModel().newDependent.stateCode }
                // The picker's result is observed with the view's lifecycle owner, so the observer
                // stops when the fragment's view is destroyed.
                ListDialog.newInstance(t, R.string.add_dependents_state, states, selectedState)
                    .liveData().observe(
                        t.viewLifecycleOwner,
                        StateSelectedObserver(t, 1)
                    )
            }
            12 -> {
                val t = target as EditRequestFragment
                t.dismiss()
            }
            13 -> {
                val t = target as DrugSearchResultsFragment
                t.navigate(R.id.goodbuy_saving_card_fragment)
            }
            14 -> {
                val t = target as EligibleExpensesFragment
                // A spinner with no adapter counts as zero items; the list is opened only when
                // there are at least two, so with one item the click does nothing.
                val adapter = t.binding?.spinner?.adapter as ExpenseSpinnerAdapter?
                val itemCount = adapter?.items?.size ?: 0
                if (itemCount > 1) {
                    t.binding?.spinner?.performClick()
                }
            }
            15 -> {
                val t = target as GoodBuySavingCardFragment
                t.navigate(R.id.medicine_cabinet_graph)
            }
            16 -> {
                val t = target as FeedbackFragment
                val feedbackViewModel = t.viewModel
                // Missing binding or empty text gives an empty message, which is still submitted;
                // this branch calls execute on the launcher where the other submit branches call
                // launch.
                val message = t.binding?.feedbackDescription?.text?.toString().orEmpty()
                feedbackViewModel.launcher.execute(
                    feedbackViewModel.viewModelScope,
                    SubmitFeedbackCoroutine(feedbackViewModel, message)
                )
            }
            17 -> {
                val t = target as ForgotUsernameFragment
                t.navigate(R.id.contact_us_login_fragment)
            }
            18 -> {
                val t = target as LandingFragment
                t.navigate(R.id.sign_in_fragment)
            }
            19 -> {
                val t = target as SignInUsersFragment
                t.navigate(R.id.privacy_and_security_fragment)
            }
            20 -> {
                val t = target as AddPrescriptionFragment
                // The same form drives both add and modify; any other action mode makes the click
                // a no-op.
                when (t.viewModel().state.actionMode) {
                    PrescriptionEditMode.ADD -> {
                        val prescriptionViewModel = t.viewModel()
                        val prescription = prescriptionViewModel.state.toPrescription()
                        // toPrescription returns null when the form cannot produce a prescription,
                        // and in that case nothing is launched.
                        if (prescription != null) {
                            prescriptionViewModel.launcher.launch(
                                prescriptionViewModel.viewModelScope,
                                AddPrescriptionCoroutine(prescriptionViewModel, prescription)
                            )
                        }
                    }
                    PrescriptionEditMode.MODIFY -> {
                        val prescriptionViewModel = t.viewModel()
                        val prescription = prescriptionViewModel.state.toPrescription()
                        if (prescription != null) {
                            prescriptionViewModel.launcher.launch(
                                prescriptionViewModel.viewModelScope,
                                ModifyPrescriptionCoroutine(prescriptionViewModel, prescription)
                            )
                        }
                    }
                    else -> {}
                }
            }
            21 -> {
                val t = target as PharmacyNameSearchFragment
                // The distance choices come straight from the string array, and the current radius
                // from the view model is passed as the preselected value.
                val radiusList = t.resources.getStringArray(R.array.distance_list).toList()
                ListDialog.newInstanceWithTemplate(
                    t,
                    R.string.medicine_cabinet_radius,
                    R.string.medicine_cabinet_radius_template,
                    radiusList,
                    t.viewModel().radius.get()
                ).liveData().observe(
                    t.viewLifecycleOwner,
                    SearchFormObserver(7, t)
                )
            }
            22 -> {
                val t = target as PrescriptionDetailsFragment
                // The analytics event is tracked before the argument bundle is built, so it is
                // recorded even when no prescription is selected.
                AnalyticsTracker.track(t.requireHostActivity().trackingContext(), AnalyticsEvents.PRESCRIPTION_DETAILS)
                val selectedPrescription: Prescription? = t.viewModel().prescription
                val args = Bundle().apply {
                    when {
                        // The bundle method is chosen by what the Prescription class implements:
                        // Parcelable is checked first, then Serializable. If it implements
                        // neither, the bundle is sent empty, and a null selection is stored as a
                        // null value under the same key.
                        Parcelable::class.java.isAssignableFrom(Prescription::class.java) -> {
                            putParcelable("selectedPrescription", selectedPrescription as Parcelable?)
                        }
                        Serializable::class.java.isAssignableFrom(Prescription::class.java) -> {
                            putSerializable("selectedPrescription", selectedPrescription as Serializable?)
                        }
                    }
                }
                t.navigate(R.id.drug_search_graph, args)
            }
            23 -> {
                val t = target as AlmostDoneDialogFragment
                // navigateUp returns to the previous destination of this fragment's nav controller
                // rather than to a fixed screen.
                t.navController().navigateUp()
            }
            24 -> {
                val t = target as OnboardingMedicineCabinetPrompt
                // The view model decides the next destination and receives the controller to
                // navigate with.
                t.viewModel().navigate(t.navController())
            }
            25 -> {
                val t = target as NorveLioPayPreviewFragment
                val norveLioModel = t.viewModel()
                // Only TRANSACTION mode submits a transaction payment; every other mode, including
                // any added later, goes to the plain payment submit.
                if (norveLioModel.paymentState.mode == NorveLioViewModel.NorveLioMode.TRANSACTION) {
                    norveLioModel.launcher.launch(
                        norveLioModel.viewModelScope,
                        SubmitTransactionPayment(norveLioModel)
                    )
                } else {
                    norveLioModel.launcher.launch(
                        norveLioModel.viewModelScope,
                        SubmitPayment(norveLioModel)
                    )
                }
            }
            26 -> {
                val t = target as AddEmailAddressFragment
                val emailAddressViewModel = t.viewModel()
                // The email job is launched with launchWithUser, unlike the other submit branches
                // here that use launch or execute.
                emailAddressViewModel.launcher.launchWithUser(
                    emailAddressViewModel.viewModelScope,
                    AddEmailSendEmailLambda(emailAddressViewModel)
                )
            }
            27 -> {
                val t = target as AddMobilePhoneFragment
                // As in the phone and insurance branches, the view model picks the next
                // destination using the controller passed in.
                t.viewModel().navigate(t.navController())
            }
            28 -> {
                val t = target as InsuranceProviderFragment
                t.viewModel().navigate(t.navController())
            }
            else -> {
                // Every kind outside 0 to 28 lands here, so an unknown kind is treated as the
                // edit-dependent screen and throws if target is something else.
                val t = target as EditDependentFragment
                val states = t.resources.getStringArray(R.array.states).map {
                    val parts = it.split("|")
                    Pair(parts[0], parts[1])
                }.filter { it.first.isNotEmpty() }
                // The preselected state comes from the form's current state code, and the split
                // and filtering of entries works as in the add-dependent picker.
                val selectedState = states.firstOrNull { it.first == t.getViewModel().form.state.value }
                ListDialog.newInstance(
                    t,
                    R.string.profile_state,
                    states,
                    selectedState
                ).liveData().observe(
                    t.viewLifecycleOwner,
                    SearchFormObserver(
                        9,
                        t
                    )
                )
            }
        }
    }
}
