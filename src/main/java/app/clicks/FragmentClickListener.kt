/*
 * Routes clicks to fragment-specific actions through one View.OnClickListener type. The clickId
 * given at construction picks one of the numbered branches in onClick, or the fallback. That
 * branch casts the held fragment to the single type it expects. It then calls into that fragment,
 * its view model, its parent fragment or the navigation helpers. Both fields are fixed at
 * construction and nothing else is stored, so each listener instance always performs the same
 * action. Several branches write view model fields before acting on them, so the order of steps
 * inside a branch matters.
 */
package app.clicks

import android.Manifest
import android.view.View
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.FindLocationFragment
import com.dorroVel.fismobile.fragment.account.AccountDetailsMenuFragment
import com.dorroVel.fismobile.fragment.account.AccountMenuFragment
import com.dorroVel.fismobile.fragment.billpay.WithdrawalAccountFragment
import com.dorroVel.fismobile.fragment.cards.RequestCardConfirmFragment
import com.dorroVel.fismobile.fragment.care.SearchFormFragment
import com.dorroVel.fismobile.fragment.galriDex.GalriDexEditConditionFragment
import com.dorroVel.fismobile.fragment.highyield.HighYieldFragment
import com.dorroVel.fismobile.fragment.home.HomeFragment
import com.dorroVel.fismobile.fragment.login.ForgotUsernameFragment
import com.dorroVel.fismobile.fragment.login.SignInUsersFragment
import com.dorroVel.fismobile.fragment.medicinecabinet.PrescriptionDetailsFragment
import com.dorroVel.fismobile.fragment.norvelio.NorveLioFragment
import com.dorroVel.fismobile.fragment.norvelio.NorveLioPayFragment
import com.dorroVel.fismobile.fragment.opportunities.AddEmailAddressSuccessFragment
import com.dorroVel.fismobile.fragment.opportunities.ConfirmInsuranceProviderFragment
import com.dorroVel.fismobile.fragment.prescription.PrescriptionSavingsFragment
import com.dorroVel.fismobile.fragment.profile.EditDependentFragment
import com.dorroVel.fismobile.fragment.profile.PersonalInfoFragment
import com.dorroVel.fismobile.fragment.profile.ProfileWithdrawalAccountFragment
import com.dorroVel.fismobile.fragment.providers.ProviderSearchResultsFragment
import com.dorroVel.fismobile.fragment.signup.SignUpCredentialsFragment
import com.dorroVel.fismobile.fragment.signup.SignUpVerificationConfirmationFragment
import com.dorroVel.fismobile.fragment.transactions.TransactionsFragment
import com.dorroVel.fismobile.view.GridSelectableView
import analytics.AnalyticsEvents
import analytics.AnalyticsTracker
import app.repayment.RepaymentConfirmListener as PayResultCallback
import extensions.mainActivity
import extensions.navController
import extensions.navigate
import quanotix.QuanoTixFilterFragment
import app.dialog.MessagesFragment
import app.loginhelp.LoginHelpFragment
import app.loginhelp.LoginHelpFragment as LoginSupportFragment
import com.dorroVel.fismobile.fragment.account.AccountPreferencesFragment
import preferences.AccountSettingsFragment
import app.accounts.AutoReimbursementFragment
import norvelio.NorveLioViewModel
import savings.SavingsOpportunityFragment
import viewmodel.ProviderListItem

// One listener for many fragments; clickId selects which fragment and action it handles.
class FragmentClickListener(val fragment: Fragment, val clickId: Int) : View.OnClickListener {
    /**
     * Every branch casts fragment with an unchecked as, so the listener must be built with the
     * fragment type its clickId expects, or the cast throws ClassCastException on the first click.
     */
    override fun onClick(view: View) {
        when (clickId) {
            0 -> {
                with(fragment as FindLocationFragment) {
                    // The permission check is skipped only when the clear-filters action was
                    // clicked and the location UI state is already active; in every other case an
                    // unchecked welcome switch leads to the permission request.
                    if (!clearFiltersIsClicked() || !mLocationUiState.value.isActive()) {
                        if (binding?.welcomeLocationSwitch?.isChecked != true) {
                            // Request code 802 is passed along with both location permissions; the
                            // early return means no search starts here when the switch is off.
                            mainActivity(this).askPermissions(
                                802,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                            return
                        }
                    }

                    // Worked flags for the argument below: switch checked and clear-filters not
                    // clicked gives false, while clear-filters clicked with an active state gives
                    // true, whatever the switch shows.
                    mLocationUiState.value.start()
                    mViewModel.value.findLocation((binding?.welcomeLocationSwitch?.isChecked != true) || clearFiltersIsClicked())
                }
            }
            1 -> {
                with (fragment as AutoReimbursementFragment){
                    // The parent is cast to AccountPreferencesFragment, so this branch assumes
                    // AutoReimbursementFragment is hosted inside that fragment, and it hands
                    // itself over as the selected option.
                    val preferences = parentFragment as AccountPreferencesFragment
                    preferences.onOptionSelected(this)
                }
            }
            2 -> {
                with(fragment as AccountDetailsMenuFragment) {
                    // Collapses the details section by telling the parent menu fragment, which
                    // must be an AccountMenuFragment, to hide it.
                    val parent = parentFragment as AccountMenuFragment
                    parent.setDetailsVisible(false)
                }
            }
            3 -> {
                with (fragment as AccountSettingsFragment) {
                    // The current results value is passed to validate at click time, so validation
                    // runs against whatever mResults holds at that moment.
                    mViewModel.value.validate(mResults.value)
                }
            }
            4 -> {
                with (fragment as WithdrawalAccountFragment){
                    submit()
                }
            }
            5 -> {
                with (fragment as RequestCardConfirmFragment){
                    // The clicked view's tag carries the grid item, and its data is read as a
                    // Boolean choice.
                    val listItem = view.tag
                    val account = mViewModel.value.selectedAccount
                    // The confirm event is logged on every click, before the tag and account are
                    // checked.
                    AnalyticsTracker.logEvent(mainActivity(this).tracker(), AnalyticsEvents.REQUEST_CARD_CONFIRM)
                    if (listItem is GridSelectableView.Item<*> && account != null){
                        // A true choice opens the cards screen and a false choice goes back; data
                        // that is not a Boolean throws on this cast.
                        if (listItem.data as Boolean) {
                            val cartId = account.flexKey
                            println("Creating card for:$cartId")

                            navigate(this, R.id.cards_fragment)
                        } else {
                            mainActivity(this).onBackPressed()
                        }
                        // The selected account is cleared only when an item and an account were
                        // both present, so a click without a valid tag leaves the selection in
                        // place.
                        mViewModel.value.selectedAccount = null
                    }
                }
            }
            6 -> {
                with(fragment as SearchFormFragment) {
                    AnalyticsTracker.logEvent(
                        mainActivity(this).tracker(),
                        AnalyticsEvents.FIND_CARE_SEARCH
                    )
                    // The search event is logged before navigating, so it is recorded even if the
                    // navigation call does not complete.
                    navigate(this, R.id.find_care_fragment)
                }
            }
            7 -> {
                with (fragment as GalriDexEditConditionFragment){
                    viewModel().onContinue(navController(this))
                }
            }
            8 -> {
                with (fragment as HighYieldFragment){
                    // Opens a bundled HTML page by its asset-relative path.
                    openStaticPage("staticWebPages/hsa_supplement.html")
                }
            }
            9 -> {
                // No with block is needed here, since the only step is a navigation from
                // HomeFragment.
                navigate(fragment as HomeFragment, R.id.profile2_graph)
            }
            10 -> {
                with (fragment as ForgotUsernameFragment){
                    navigate(this, R.id.privacy_and_security_fragment)
                }
            }
            11 -> {
                with (fragment as SignInUsersFragment){
                    navigate(this, R.id.contact_us_login_fragment)
                }
            }
            12 -> {
                with(fragment as PrescriptionDetailsFragment) {
                    viewModel().apply {
                        // Deletion runs only when both the prescription and its id are non-null;
                        // otherwise the click does nothing.
                        mPrescription?.id?.let { deletePrescription(it) }
                    }
                }
            }
            13 -> {
                with (fragment as MessagesFragment){
                    navController(this).navigateUp()
                }
            }
            14 -> {
                with(fragment as NorveLioFragment) {
                    val viewModel = mViewModel.value
                    // A new Payment built from the current balance replaces any earlier one on the
                    // view model before the pay screen is opened.
                    viewModel.payment = NorveLioViewModel.Payment(viewModel.balance)
                    navigate(this, R.id.repayment_pay)
                }
            }
            15 -> {
                with(fragment as NorveLioPayFragment) {
                    // The type is set to FULL first, because the next line reads the type and the
                    // amount back from the same payment object.
                    viewModel().payment.type = NorveLioViewModel.PaymentType.FULL
                    // The result is reported through a RepaymentConfirmListener, imported here as
                    // PayResultCallback, that wraps this fragment.
                    confirmPayment(viewModel().payment.type, viewModel().payment.amount(), PayResultCallback(this))
                }
            }
            16 -> {
                with (fragment as AddEmailAddressSuccessFragment){
                    navigate(this, R.id.home_fragment)
                }
            }
            17 -> {
                with (fragment as ConfirmInsuranceProviderFragment){
                    viewModel().onContinue(navController(this))
                }
            }
            18 -> {
                with (fragment as PrescriptionSavingsFragment){
                    // peekContent reads the latest results, and a null pricing passes a null
                    // pharmacy to showPharmacy.
                    val pricing = viewModel().mResults.peekContent()
                    showPharmacy(this, pricing?.pharmacy)
                }
            }
            19 -> {
                with(fragment as EditDependentFragment) {
                    // The save call is made before the analytics event is logged.
                    getViewModel().save()
                    AnalyticsTracker.logEvent(mainActivity(this).tracker(), AnalyticsEvents.SAVE_DEPENDENT)
                }
            }
            20 -> {
                with(fragment as PersonalInfoFragment) {
                    AnalyticsTracker.logEvent(mainActivity(fragment).tracker(), AnalyticsEvents.EDIT_PROFILE)
                    // Navigates through the main activity's navigateTo instead of the navigate
                    // extension used by most other branches.
                    mainActivity(this).navigateTo(R.id.edit_profile)
                }
            }
            21 -> {
                with(fragment as ProfileWithdrawalAccountFragment) {
                    viewModel().onContinue(navController(this))
                }
            }
            22 -> {
                with(fragment as ProviderSearchResultsFragment) {
                    // The tag must hold a ProviderListItem; a missing or different tag throws on
                    // this cast.
                    var item = view.tag as ProviderListItem
                    // The selection is stored on the view model before navigating to the provider
                    // details destination.
                    viewModel().selectedProvider.set(item)
                    navigate(this, R.id.provider_details_fragment)
                }
            }
            23 -> {
                with (fragment as SavingsOpportunityFragment){
                    navigate(this, R.id.goodbuy_saving_card_fragment)
                }
            }
            24 -> {
                with (fragment as SignUpCredentialsFragment){
                    // The keyboard is hidden before the credentials are submitted.
                    mainActivity(this).hideKeyboard()
                    viewModel().submitCredentials()
                }
            }
            25 -> {
                with (fragment as SignUpVerificationConfirmationFragment){
                    val signUpViewModel = viewModel()
                    signUpViewModel.validateVerificationCode()
                }
            }
            26 -> {
                with (fragment as TransactionsFragment){
                    // Nothing happens when mCalendarDialog is null; otherwise the dialog is shown
                    // with the parent fragment manager.
                    mCalendarDialog?.showDialog(this.parentFragmentManager)
                }
            }
            27 -> {
                with (fragment as QuanoTixFilterFragment){
                    // The address filter is emptied first, so the search that follows runs without
                    // the previous address.
                    viewModel().uiStateProviderFilter.fullAddress.set("")
                    viewModel().searchQuanoTixProvider()
                }
            }
            28 -> {
                with (fragment as LoginHelpFragment){
                    // Branch 28 and the fallback both use LoginHelpFragment, here by its own name
                    // and there through the LoginSupportFragment alias, but they lead to different
                    // destinations.
                    navigate(this, R.id.login_problems_fragment)
                }
            }
            else -> {
                // Any clickId not listed above, including negative values, ends here and requires
                // a LoginHelpFragment.
                with (fragment as LoginSupportFragment){
                    navigate(this, R.id.contact_us_login_fragment)
                }
            }

        }
    }


}
