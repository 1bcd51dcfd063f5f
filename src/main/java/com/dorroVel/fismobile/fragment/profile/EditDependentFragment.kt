/*
 * Runs a form that edits a dependent: the layout is data-bound to an edit view model whose form
 * fields are bound two-way to the text inputs, and the buttons trigger save, delete or navigating
 * back. The edit view model is built lazily from the navigation argument's dependent and the user
 * held by a ProfileViewModel scoped to the activity. A successful save makes the profile model
 * reload the user through the edit model's user request. When that request succeeds, the screen
 * navigates up. Validation errors move focus to the matching input, and the binding reference
 * lives only while the view exists.
 */
package com.dorroVel.fismobile.fragment.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import analytics.AnalyticsEvents
import analytics.AnalyticsTracker
import com.dorroVel.fismobile.api.exception.ApiException
import databinding.FragmentEditDependentBinding
import app.click.DispatchingClickListener
import injection.SharedViewModels
import helpers.Logs
import navargs.EditDependentFragmentArgs
import androidx.navigation.NavArgsLazy
import parameters.Parameters
import util.FragmentExtensions
import util.TextLiveData
import viewmodel.EditDependentViewModel
import app.profile.ProfileViewModel
import viewmodel.ValidationError
import viewmodels.LifecycleViewModels

class EditDependentFragment : Fragment() {

    /**
     * A null arguments bundle is only detected on first read, which throws IllegalStateException.
     */
    private val navArgsLazy = NavArgsLazy(EditDependentFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * Scoped to the hosting activity's ViewModelStoreOwner rather than this fragment, so the user
     * reloaded below lands in the activity-level instance.
     */
    private val profileViewModelLazy: Lazy<ProfileViewModel> = lazy {
        SharedViewModels.getSharedViewModel(
            this,
            ProfileViewModel::class,
            { activity as ViewModelStoreOwner },
            null
        )
    }
    /**
     * Created on the first getViewModel call; its parameters read both the navigation args and the
     * profile user, so that first call needs arguments set and an attached activity.
     */
    private val editViewModelLazy: Lazy<EditDependentViewModel> = lazy {
        LifecycleViewModels.getViewModel(this, EditDependentViewModel::class, null) {
            Parameters.parametersOf(navArgsLazy.value.dependent, profileViewModelLazy.value.user)
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the safe calls below do nothing once
     * it is cleared.
     */
    private var binding: FragmentEditDependentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentEditDependentBinding.inflate(inflater, container, false).apply {
            binding = this
            // This is the first access to the edit view model, so it is created here during view
            // inflation.
            setDependentModel(getViewModel())
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            addDependenteSaveBtn.setOnClickListener {
                getViewModel().save()
            }

            cancelBtn.setOnClickListener {
                FragmentExtensions.navigateUp(this@EditDependentFragment)
            }

            // Forces the binding expressions to be evaluated now, so the views hold model values
            // before the text bindings below attach.
            executePendingBindings()

            deleteBtn.setOnClickListener {
                getViewModel().delete()
            }
            stateText.setOnClickListener(DispatchingClickListener(20, this@EditDependentFragment))
        }

        // Two-way binding between the form fields and the text inputs
        getViewModel().form.apply {
            TextLiveData.bindTo(firstName, binding?.firstNameText)

            TextLiveData.bindTo(lastName, binding?.lastNameText)

            TextLiveData.bindTo(middleName, binding?.middleNameText)

            TextLiveData.bindTo(addressOne, binding?.addressOneText)

            TextLiveData.bindTo(addressTwo, binding?.addressTwoText)

            TextLiveData.bindTo(city, binding?.cityText)

            TextLiveData.bindTo(state, binding?.stateText)

            TextLiveData.bindTo(zipCode, binding?.zipCodeText)

            TextLiveData.bindTo(suffix, binding?.suffixText)

            // Posting delays the focus request until the current main-thread work is done instead
            // of doing it inside onViewCreated.
            FragmentExtensions.mainHandler.post {
                binding?.firstNameText?.requestFocus()
            }
        }

        // Billing and shipping variants share one input; for example SHIPPING_ZIP_INVALID focuses
        // the zip field, while INVALID_PHONE or any other error leaves focus unchanged.
        getViewModel().validationErrors.observe(viewLifecycleOwner) { error: ValidationError ->
            val field = when (error) {
                ValidationError.ADDRESS_EMPTY, ValidationError.SHIPPING_ADDRESS_EMPTY -> binding?.addressOneText
                ValidationError.CITY_EMPTY, ValidationError.SHIPPING_CITY_EMPTY -> binding?.cityText
                ValidationError.STATE_EMPTY, ValidationError.SHIPPING_STATE_EMPTY -> binding?.stateText
                ValidationError.ZIP_EMPTY, ValidationError.ZIP_INVALID,
                ValidationError.SHIPPING_ZIP_EMPTY, ValidationError.SHIPPING_ZIP_INVALID -> binding?.zipCodeText
                ValidationError.INVALID_PHONE -> null
                else -> null
            }
            field?.requestFocus()
        }

        getViewModel().saveRequest.observe(
            viewLifecycleOwner,
            // Reload the profile user once the dependent has been saved
            { profileViewModelLazy.value.loadUser(getViewModel().userRequest) },
            FragmentExtensions.getBaseActivity(this)::showSpinner,
            FragmentExtensions.getBaseActivity(this)::hideSpinner,
            { error: ApiException ->
                FragmentExtensions.requireBaseActivity(this).showError(error, null)
                Logs.logError(this, "Error while loading user: $error")
            }
        )

        // Closing the screen waits for this request, so it happens only after the refreshed user
        // loads; an error shows a message and keeps the form open.
        getViewModel().userRequest.observe(
            viewLifecycleOwner,
            {
                FragmentExtensions.navigateUp(this) },
            FragmentExtensions.getBaseActivity(this)::showSpinner,
            FragmentExtensions.getBaseActivity(this)::hideSpinner,
            { error: ApiException ->
                FragmentExtensions.requireBaseActivity(this).showError(error, null)
                Logs.logError(this, "Error while loading user: $error")
            }
        )

        // Assigned here and invoked by the view model whenever it chooses, reporting
        // DEPENDENT_UPDATED to the activity's tracker.
        getViewModel().analyticsCallback = {
            AnalyticsTracker.track(
                FragmentExtensions.getBaseActivity(this).analyticsTracker(),
                AnalyticsEvents.DEPENDENT_UPDATED
            )
        }
    }

    override fun onDestroyView() {
        // Clearing before super stops the fragment holding destroyed views, while the view models
        // stay alive.
        binding = null
        super.onDestroyView()
    }

    /**
     * Single access point for the lazily built edit view model, shared by the layout binding and
     * every listener above.
     */
    fun getViewModel(): EditDependentViewModel {
        return editViewModelLazy.value
    }
}
