package com.dorroVel.fismobile.fragment.profile

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.Fragment
import app.editprofile.ProfileError
import androidx.lifecycle.viewModelScope
import app.profile.EditProfileViewModel
import app.profile.UpdateProfileCoroutine
import app.profile.ProfileViewModel
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.profile.ProfileUser
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.TextLiveData
import util.navController
import util.requireHostActivity

/** Edits the user's email, phones and address; each field is checked before the profile is saved. */
class EditProfileFragment : Fragment(R.layout.fragment_edit_profile) {
    val viewModel: EditProfileViewModel by viewModel()
    private val profileViewModel: ProfileViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val form = viewModel.form
        if (savedInstanceState == null) viewModel.fill(profileViewModel.profileUser)
        val inputs = mapOf(
            R.id.email_input to form.email, R.id.phone_input to form.phone, R.id.mobile_phone_input to form.mobilePhone,
            R.id.address1_input to form.address1, R.id.address2_input to form.address2, R.id.city_input to form.city, R.id.zip_input to form.zip,
        )
        inputs.forEach { (id, field) -> TextLiveData.bind(field, view.findViewById(id)) }
        view.findViewById<Spinner>(R.id.state_spinner).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, resources.getStringArray(R.array.states).map { it.substringAfter("|") })
            setSelection(form.state)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) { form.state = position }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        viewModel.errorState.observe(viewLifecycleOwner) { errors ->
            errors.forEach { error -> ERROR_INPUTS[error]?.let { view.findViewById<EditText>(it).error = getString(R.string.edit_profile_invalid) } }
        }
        val host = requireHostActivity()
        viewModel.saveJob.observe(viewLifecycleOwner, {
            profileViewModel.setProfileUser(it as ProfileUser)
            navController().navigateUp()
        }, host::showSpinner, host::hideSpinner, host::showError)
        // FragmentClickListener2(this, 24) once the dispatchers compile: its checks, then the save.
        view.findViewById<View>(R.id.save_button).setOnClickListener { save() }
    }

    private fun save() = with(viewModel.form) {
        listOf(email, phone, mobilePhone, address1, address2, city, zip).forEach { it.validate() }
        val errors = listOfNotNull(
            ProfileError.EMAIL_ERROR.takeUnless { email.isValid() },
            ProfileError.PHONE_ERROR.takeIf { !phone.value.isNullOrBlank() && !phone.isValid() },
            ProfileError.MOB_PHONE_ERROR.takeIf { !mobilePhone.value.isNullOrBlank() && !mobilePhone.isValid() },
            ProfileError.ADDRESS_ERROR.takeUnless { address1.isValid() && address2.isValid() },
            ProfileError.CITY_ERROR.takeUnless { city.isValid() },
            ProfileError.STATE_ERROR.takeIf { state == 0 },
            ProfileError.ZIP_ERROR.takeUnless { zip.isValid() },
        )
        viewModel.errors.clear()
        if (errors.isEmpty()) viewModel.saveJob.launch(viewModel.viewModelScope, UpdateProfileCoroutine(viewModel, this))
        else viewModel.errors.addAll(errors).also { viewModel.errorState.value = errors }
    }

    private companion object {
        val ERROR_INPUTS = mapOf(
            ProfileError.EMAIL_ERROR to R.id.email_input, ProfileError.PHONE_ERROR to R.id.phone_input,
            ProfileError.MOB_PHONE_ERROR to R.id.mobile_phone_input, ProfileError.ADDRESS_ERROR to R.id.address1_input,
            ProfileError.CITY_ERROR to R.id.city_input, ProfileError.ZIP_ERROR to R.id.zip_input,
        )
    }
}
