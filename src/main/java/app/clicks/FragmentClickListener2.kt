/*
 * Handles clicks from many screens through one View.OnClickListener. The clickId given at
 * construction selects a branch of a single when, and that branch casts the held fragment and acts
 * on its view model, binding or navigation. Branches follow a few patterns: navigation to a fixed
 * destination, passing the fragment's nav controller to a shared view model, opening a
 * single-choice dialog whose result is observed as LiveData on the fragment's view lifecycle,
 * launching a view-model job in viewModelScope, or validating a form before saving. Nothing is
 * kept between clicks beyond the two constructor values.
 */
package app.clicks

import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.AddPrescriptionRequest
import analytics.AnalyticsEvents
import analytics.AnalyticsTracker
import app.analytics.PharmacySelectedEvent
import app.accounts.AutoReimbursementFragment
import app.accounts.AutoReimbursementUpdateJob
import app.click.PharmacySearchObserver
import app.credentials.CredentialsFragment
import app.dialog.MessagesFragment
import app.editprofile.ProfileError
import app.profile.UpdateProfileCoroutine
import app.editrequest.EditRequestFragment
import app.quanotix.QuanoTixResult
import app.insurance.ConfirmInsuranceSaveJob
import app.loading.CredentialsKeyFactory
import app.loading.CredentialsStore
import app.loading.FormField
import app.loading.activityOf
import app.loading.navController
import app.loading.navigateTo
import app.observers.MedicineCabinetObserver
import app.opportunity.AddMobileSendPhoneLambda
import app.repayment.RepaymentConfirmListener as PaymentDialogCallback
import app.profile.ProfileFragment
import app.search.SearchFormObserver
import dialog.SingleChoiceDialog as SelectionDialog
import app.settings.DeleteAccountDialogListener
import app.signup.SearchSharedEmployee
import androidx.lifecycle.viewModelScope
import app.viewmodel.medicinecabinet.PrescriptionEditMode
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.FindLocationFragment
import com.dorroVel.fismobile.fragment.cards.RequestCardFragment
import com.dorroVel.fismobile.fragment.care.SearchFormFragment
import com.dorroVel.fismobile.fragment.contribution.MakeContributionFragment
import com.dorroVel.fismobile.fragment.drugs.DrugSearchFragment
import com.dorroVel.fismobile.fragment.faq.FaqFragment
import com.dorroVel.fismobile.fragment.login.ForgotUsernameFragment
import com.dorroVel.fismobile.fragment.login.SignInUsersFragment
import com.dorroVel.fismobile.fragment.medicinecabinet.AddPrescriptionFragment
import com.dorroVel.fismobile.fragment.medicinecabinet.MedicineCabinetFragment
import com.dorroVel.fismobile.fragment.medicinecabinet.PharmacyNameSearchFragment
import com.dorroVel.fismobile.fragment.medicinecabinet.PrescriptionDetailsFragment
import com.dorroVel.fismobile.fragment.messages.MessageSettingsFragment
import com.dorroVel.fismobile.fragment.norvelio.NorveLioFragment
import com.dorroVel.fismobile.fragment.norvelio.NorveLioPayFragment
import com.dorroVel.fismobile.fragment.opportunities.AddMobilePhoneFragment
import com.dorroVel.fismobile.fragment.opportunities.ConfirmInsuranceProviderFragment
import com.dorroVel.fismobile.fragment.pharmacy.PharmacySearchFragment
import com.dorroVel.fismobile.fragment.prescription.PrescriptionSavingsFragment
import com.dorroVel.fismobile.fragment.profile.EditProfileFragment
import com.dorroVel.fismobile.fragment.profile.ReimbursementMethodFragment
import com.dorroVel.fismobile.fragment.settings.DeleteAccountFragment
import com.dorroVel.fismobile.fragment.signup.SignUpFragment
import com.dorroVel.fismobile.fragment.signup.SignUpQuestionsFragment
import com.dorroVel.fismobile.fragment.signup.SignUpVerificationConfirmationFragment
import com.dorroVel.fismobile.repository.model.InternalCredentials
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.account.AutoReimbursementType
import com.dorroVel.fismobile.view.GridSelectableView
import norvelio.NorveLioViewModel

/**
 * One listener class serves many fragments; clickId picks the branch, and each branch casts the
 * held fragment to the one type it expects, so a mismatched index and fragment throws
 * ClassCastException on click.
 */
class FragmentClickListener2(val fragment: Fragment, val clickId: Int): View.OnClickListener  {
    /**
     * Because clickId is fixed at construction, every click on a view bound to this listener runs
     * the same branch. The clicked view itself is read only in branches 3 and 14, through its tag.
     */
    override fun onClick(view: View) {
        when(clickId) {
      0-> {
          val fragment = this.fragment as FindLocationFragment
          
          // The shared view model receives the nav controller and does the navigating itself, so
          // this branch picks no destination; branch 25 works the same way.
          fragment.sharedViewModel.onNavigate(fragment.navController())
          
      }
      1-> {
          val fragment = this.fragment as AutoReimbursementFragment
          
          val selected = fragment.viewModel.account
          val vm = fragment.viewModel
          val binding = fragment.binding
          val checkbox = binding?.myselfCheckBox
          // A null binding or a null checkbox counts as unchecked, so the method falls back to
          // PROVIDER instead of failing.
          val isValid = binding != null && checkbox?.isChecked == true
          val method = if (isValid) AutoReimbursementType.MYSELF else AutoReimbursementType.PROVIDER
          // The job gets the account read from the view model before the launch, together with the
          // chosen type. It runs in viewModelScope, which is cancelled when the view model is
          // cleared rather than when the fragment's view goes away.
          vm.updateAction.launch(vm.viewModelScope, AutoReimbursementUpdateJob(vm, selected, method))
          
      }
      2-> {
          val fragment = this.fragment as CredentialsFragment
          
          // A null username becomes an empty string through orEmpty, so credentials are still
          // built when nothing was entered.
          val credentials = InternalCredentials(fragment.credentialsViewModel.value.username.get().orEmpty())
          val context = fragment.requireContext()
          // The storage key is built from the same view model's key through CredentialsKeyFactory.
          CredentialsStore.save(context, CredentialsKeyFactory.create(fragment.credentialsViewModel.value.key), credentials, false)
          
          // onSaved is optional and a null callback is skipped. The order is save, then callback,
          // then dismiss, so the callback runs while the dialog is still showing.
          fragment.onSaved?.invoke()
          fragment.dismiss()
          
      }
      3-> {
          val fragment = this.fragment as RequestCardFragment
          
          val tag = view.tag
          // Only a tag that is a GridSelectableView.Item leads anywhere; any other tag, or no tag,
          // makes the click do nothing. The item inside is cast to Account without a check, so an
          // item of another type throws.
          if (tag is GridSelectableView.Item<*>) {
            val account: Account = tag.item as Account
            // The account is stored on the card view model before navigating, so the selection is
            // already in place when the confirm destination opens.
            fragment.cardViewModel.value.selectedAccount = account
            fragment.navigateTo(R.id.request_card_confirm_fragment)
            
          }
          
      }
      4-> {
          val fragment = this.fragment as SearchFormFragment
          
          val array = fragment.resources.getStringArray(R.array.care_distance_list)
          // The current radius is passed as the preselected choice. The dialog result comes back
          // as LiveData observed on viewLifecycleOwner, so observation stops when the fragment's
          // view is destroyed.
          SelectionDialog.show(fragment, R.string.find_care_search_distance, R.string.distance_template, array.asList(), fragment.viewModel.radius.get())
                .asLiveData()
                .observe(fragment.viewLifecycleOwner, SearchFormObserver(4, fragment))
          
      }
      5-> {
          val fragment = this.fragment as ProfileFragment
          
          // Only reads the view model; nothing else happens on this click
          fragment.viewModel
          
      }
      6-> {
          val fragment = this.fragment as MakeContributionFragment
          
          // The analytics event is logged before the navigation call, so it is recorded even if
          // navigation then fails.
          AnalyticsTracker.log(fragment.activityOf().analytics, AnalyticsEvents.CONTRIBUTION_DATE)
          
          fragment.navigateTo(R.id.contribution_date_fragment)
          
      }
      7-> {
          val fragment = this.fragment as EditRequestFragment
          
          // The literal "-1" is written into selectedValue first, and only after that is the
          // dialog dismissed.
          fragment.selectedValue.value = "-1"
          fragment.dismiss()
          
      }
      8-> {
          val fragment = this.fragment as DrugSearchFragment
          
          // Branches 8 to 11, 18 and 28 do nothing but navigate to a fixed destination through
          // navigateTo.
          fragment.navigateTo(R.id.drug_type_search_fragment)
          
      }
      9-> {
          val fragment = this.fragment as FaqFragment
          
          fragment.navigateTo(R.id.contact_us_fragment)
          
      }
      10-> {
          val fragment = this.fragment as ForgotUsernameFragment
          
          fragment.navigateTo(R.id.terms_and_conditions_fragment)
          
      }
      11-> {
          val fragment = this.fragment as SignInUsersFragment
          
          fragment.navigateTo(R.id.login_problems_fragment)
          
      }
      12-> {
          val fragment = this.fragment as AddPrescriptionFragment
          
          // The tracked request reads the form's price, the chosen drug's ndc and the days at
          // click time. The ndc is null when no drug is set, because of the safe call. Tracking
          // happens before the navigation to the medicine cabinet.
          fragment.activityOf().analytics.track(AnalyticsEvents.ADD_PRESCRIPTION, AddPrescriptionRequest(fragment.viewModel.form.prescriptionPrice.get(), fragment.viewModel.form.prescriptionDrug.get()?.ndc, fragment.viewModel.form.prescriptionDays.get()))
          
          fragment.navigateTo(R.id.medicine_cabinet_fragment)
          
      }
      13-> {
          val fragment = this.fragment as MedicineCabinetFragment
          
          // Unlike branch 4, this branch builds its choices from distance_list and logs an
          // analytics event before the dialog opens.
          val array = fragment.resources.getStringArray(R.array.distance_list)
          val list = array.asList()
          AnalyticsTracker.log(fragment.activityOf().analytics, AnalyticsEvents.MEDICINE_CABINET_RADIUS)
          SelectionDialog.show(fragment, R.string.medicine_cabinet_radius, R.string.medicine_cabinet_radius_template, list, fragment.viewModel.selectedRadius.get())
                .asLiveData()
                .observe(fragment.viewLifecycleOwner, MedicineCabinetObserver(fragment, 1))
          
      }
      14-> {
          val fragment = this.fragment as PharmacyNameSearchFragment
          
          // A missing tag throws NullPointerException with this message instead of a bare cast
          // failure; a tag of another type still throws ClassCastException on the cast to
          // QuanoTixResult.
          val provider = (view.tag ?: throw NullPointerException("null cannot be cast to non-null type com.dorroVel.fismobile.viewmodel.ProviderListItem")) as QuanoTixResult
          val analytics = fragment.activityOf().analytics
          // Both values are read but not passed on
          val locationValue = provider.location.get()
          val centerValue = provider.center.get()
          // The selection event is built from the analytics session's currentLocation.
          analytics.trackSelection(AnalyticsEvents.PHARMACY_NAME_SEARCH, PharmacySelectedEvent(fragment.activityOf().analytics.session.currentLocation))
          // The provider is stored on the view model before onBackPressed, so the selection is set
          // by the time this screen is left.
          fragment.viewModel.selectedProvider.set(provider)
          fragment.activityOf().onBackPressed()
          
      }
      15-> {
          val fragment = this.fragment as PrescriptionDetailsFragment
          
          val prescriptions = fragment.viewModel.prescription
          
          // When prescription is null the form is left unchanged, but the event is still logged
          // and the add screen still opens.
          prescriptions?.let {
            // MODIFY mode, together with the prescriptionId set below, marks the form as holding
            // an existing prescription rather than a new one.
            fragment.viewModel.form.actionMode = PrescriptionEditMode.MODIFY
            fragment.viewModel.form.prescriptionDrug.set(prescriptions.drug)
            // Days are stored in string form, so 30 becomes "30".
            fragment.viewModel.form.prescriptionDays.set(prescriptions.days.toString())
            // The price is converted to Double, and a null price becomes 0.0.
            fragment.viewModel.form.prescriptionPrice.set(prescriptions.price?.toDouble() ?: 0.0)
            // A brand equal to "Generic" ignoring case, for example "GENERIC", sets the generic
            // flag. A null drug or null brand gives false.
            fragment.viewModel.form.isGenericDrug.set(prescriptions.drug?.brand?.equals("Generic", true) == true)
            fragment.viewModel.form.prescriptionId = prescriptions.id
          }
          AnalyticsTracker.log(fragment.activityOf().analytics, AnalyticsEvents.EDIT_PRESCRIPTION)
          
          fragment.navigateTo(R.id.add_prescription_fragment)
          
      }
      16-> {
          val fragment = this.fragment as MessageSettingsFragment
          
          fragment.sharedViewModel.onNavigate(fragment.navController())
          
      }
      17-> {
          val fragment = this.fragment as MessagesFragment
          
          // This is the same hand-off as branch 0, except that sharedViewModel is read through
          // value and the dialog is dismissed only after onNavigate returns.
          fragment.sharedViewModel.value.onNavigate(fragment.navController())
          fragment.dismiss()
          
      }
      18-> {
          val fragment = this.fragment as NorveLioFragment
          
          fragment.navigateTo(R.id.profile_graph)
          
      }
      19-> {
          val fragment = this.fragment as NorveLioPayFragment
          
          // The mode is set before the dialog call and then read back from the same field, so the
          // dialog always receives TRANSACTION along with the state's current validity.
          fragment.viewModel.state.mode = NorveLioViewModel.Action.TRANSACTION
          fragment.showPaymentDialog(fragment.viewModel.state.mode, fragment.viewModel.state.isValid(), PaymentDialogCallback(fragment))
          
      }
      20-> {
          val fragment = this.fragment as AddMobilePhoneFragment
          
          // Sending is delegated to AddMobileSendPhoneLambda, which holds the view model, and is
          // launched through launchWithUser in viewModelScope.
          fragment.viewModel.sendAction.launchWithUser(fragment.viewModel.viewModelScope, AddMobileSendPhoneLambda(fragment.viewModel))
          
      }
      21-> {
          val fragment = this.fragment as ConfirmInsuranceProviderFragment
          
          // All saving work is handed to ConfirmInsuranceSaveJob, which receives the view model.
          fragment.viewModel.saveAction.launch(fragment.viewModel.viewModelScope, ConfirmInsuranceSaveJob(fragment.viewModel))
          
      }
      22-> {
          val fragment = this.fragment as PharmacySearchFragment
          
          val array = fragment.resources.getStringArray(R.array.distance_list)
          // A null radius falls back to "10" as the preselected choice.
          SelectionDialog.show(fragment, R.string.find_care_search_distance, R.string.distance_template, array.asList(), fragment.viewModel.radius.get() ?: "10")
                .asLiveData()
                .observe(fragment.viewLifecycleOwner, PharmacySearchObserver(5, fragment))
          
      }
      23-> {
          val fragment = this.fragment as PrescriptionSavingsFragment
          
          // showPharmacy is called through the class with the fragment. The pharmacy passed is
          // null while savings holds no value.
          PrescriptionSavingsFragment.showPharmacy(fragment, fragment.viewModel.savings.value?.pharmacy)
          
      }
      24-> {
          val fragment = this.fragment as EditProfileFragment
          
          // Every field is validated even after an earlier one fails, so all errors are collected
          // in one pass, in this fixed order.
          val errors = mutableListOf<ProfileError>()
          val vm = fragment.viewModel
          val form = vm.form
          val email: FormField<String> = form.email
          email.validate()
          // Email passes if the field is valid as a whole, or if both its NOT_BLANK and EMAIL
          // rules hold. For example, a field that is invalid overall but has both rules true still
          // passes.
          val emailValid = email.isValid() || (email.rule("NOT_BLANK").get() && email.rule("EMAIL").get())
          if (!emailValid) {
            errors.add(ProfileError.EMAIL_ERROR)
          }
          // Phone numbers are optional: only a filled-in, invalid value is an error
          val phone: FormField<String> = form.phone
          phone.validate()
          if (!phone.value.isNullOrBlank() && !phone.isValid()) {
            errors.add(ProfileError.PHONE_ERROR)
          }
          val mobilePhone: FormField<String> = form.mobilePhone
          mobilePhone.validate()
          if (!mobilePhone.value.isNullOrBlank() && !mobilePhone.isValid()) {
            errors.add(ProfileError.MOB_PHONE_ERROR)
          }
          val address1 = form.address1
          val address2 = form.address2
          address1.validate()
          address2.validate()
          // Both address lines share a single ADDRESS_ERROR, added once whether one line fails or
          // both do.
          if (!address1.isValid() || !address2.isValid()) {
            errors.add(ProfileError.ADDRESS_ERROR)
          }
          val city: FormField<String> = form.city
          city.validate()
          if (!city.isValid()) {
            errors.add(ProfileError.CITY_ERROR)
          }
          // State has no validate call and is checked by value alone; a value of 0 adds
          // STATE_ERROR.
          if (form.state == 0) {
            errors.add(ProfileError.STATE_ERROR)
          }
          val zip: FormField<String> = form.zip
          zip.validate()
          if (!zip.isValid()) {
            errors.add(ProfileError.ZIP_ERROR)
          }
          // Shipping fields are checked only when useShippingAddress is set; otherwise they add no
          // errors whatever they hold.
          if (form.useShippingAddress) {
            val shippingAddress1 = form.shippingAddress1
            val shippingAddress2 = form.shippingAddress2
            shippingAddress1.validate()
            shippingAddress2.validate()
            if (!shippingAddress1.isValid() || !shippingAddress2.isValid()) {
              errors.add(ProfileError.SHIPPING_ADDRESS_ERROR)
            }
            val shippingCity: FormField<String> = form.shippingCity
            shippingCity.validate()
            if (!shippingCity.isValid()) {
              errors.add(ProfileError.SHIPPING_CITY_ERROR)
            }
            if (form.shippingState == 0) {
              errors.add(ProfileError.SHIPPING_STATE_ERROR)
            }
            val shippingZip: FormField<String> = form.shippingZip
            shippingZip.validate()
            if (!shippingZip.isValid()) {
              errors.add(ProfileError.SHIPPING_ZIP_ERROR)
            }
          }
          // The error list is cleared on every attempt, so errors from a previous attempt don't
          // remain after the form is corrected.
          vm.errors.clear()
          // With no errors the save job starts and errorState is left untouched. With errors, both
          // the list and errorState receive them and no save starts. For example, a blank phone
          // with state 0 gives only STATE_ERROR and no save.
          if (errors.isEmpty()) {
            vm.saveJob.launch(vm.viewModelScope, UpdateProfileCoroutine(vm, form))
          } else {
            vm.errors.addAll(errors)
            vm.errorState.value = errors
          }
          
      }
      25-> {
          val fragment = this.fragment as ReimbursementMethodFragment
          
          fragment.sharedViewModel.onNavigate(fragment.navController())
          
      }
      26-> {
          val fragment = this.fragment as DeleteAccountFragment
          
          AnalyticsTracker.log(fragment.activityOf().analytics, AnalyticsEvents.DELETE_ACCOUNT)
          // The event is logged when the confirm dialog opens, before any answer is given. The
          // answer goes to DeleteAccountDialogListener, with the no and yes labels passed in that
          // order.
          SelectionDialog.showConfirm(fragment, R.string.delete_account_credentials_hint_desc, R.string.delete_account_credentials, intArrayOf(R.string.no, R.string.yes), false, DeleteAccountDialogListener(fragment))
          
      }
      27-> {
          val fragment = this.fragment as SignUpFragment
          
          // Each click makes a new SearchSharedEmployee and hands its invoke, as a bound
          // reference, to loadInScope in viewModelScope.
          fragment.viewModel.lookupAction.loadInScope(fragment.viewModel.viewModelScope, SearchSharedEmployee(fragment.viewModel)::invoke)
          
      }
      28-> {
          val fragment = this.fragment as SignUpQuestionsFragment
          
          fragment.navigateTo(R.id.sign_up_confirmation_fragment)
          
      }
      else-> {
          // Any clickId not matched above, including negative values and values over 28, lands in
          // this branch.
          val fragment = this.fragment as SignUpVerificationConfirmationFragment
          
          // finishVerification does all the work for this branch.
          fragment.finishVerification()
          
      }
        }
    }
}
