/*
 * Edit form for the user's contact details, held in a fragment-scoped view model and seeded from
 * the activity's ProfileViewModel. Text inputs are wired to form fields and the state spinner to
 * an index. Validation errors from errorState are shown on the matching inputs through
 * ERROR_INPUTS. When saveJob succeeds, the returned ProfileUser replaces the shared one and the
 * screen goes back.
 */
package com.dorroVel.fismobile.fragment.profile

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import actions.Action
import androidx.fragment.app.Fragment
import app.loading.FieldBinder
import app.loading.FieldObserver
import camera.pipeline.ActionTask
import camera.pipeline.MultiTaskRunnable
import databinding.FragmentEditProfileBinding
import app.editprofile.ProfileError
import app.profile.EditProfileViewModel
import app.clicks.FragmentClickListener2
import app.profile.ProfileViewModel
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.profile.ProfileUser
import com.dorroVel.fismobile.view.signup.onSelected
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.navController
import util.requireHostActivity

/** Edits the user's email, phones and address; each field is checked before the profile is saved. */
class EditProfileFragment : Fragment(R.layout.fragment_edit_profile) {
    @JvmField var binding: FragmentEditProfileBinding? = null
    val viewModel: EditProfileViewModel by viewModel()
    private val profileViewModel: ProfileViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val form = viewModel.form
        // Seeds the form only on a first creation; when state is restored, the view model's form
        // is kept, so values being edited are not replaced with the stored profile.
        if (savedInstanceState == null) viewModel.fill(profileViewModel.profileUser)
        // mapOf keeps insertion order, so inputs.keys.last() below is R.id.zip_input, the only
        // input handed showHeader.
        val inputs = mapOf(
            R.id.email_input to form.email, R.id.phone_input to form.phone, R.id.mobile_phone_input to form.mobilePhone,
            R.id.address1_input to form.address1, R.id.address2_input to form.address2, R.id.city_input to form.city, R.id.zip_input to form.zip,
        )
        binding = FragmentEditProfileBinding.bind(view)
        // Each input is wired to its field (ActionTask); once the last one is, the header shows the form's values.
        val showHeader = Action { view.post(MultiTaskRunnable(5, this, form)) }
        inputs.forEach { (id, field) ->
            ActionTask(FieldObserver(mapOf(FieldBinder.TEXT to field)), view.findViewById<EditText>(id), showHeader.takeIf { id == inputs.keys.last() }, form, 1).run()
        }
        view.findViewById<Spinner>(R.id.state_spinner).apply {
            // Each states entry is shown by its text after the first "|" ("A|B" shows "B"); an
            // entry without one is shown whole.
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, resources.getStringArray(R.array.states).map { it.substringAfter("|") })
            // form.state is a position in that list, read here and written back on each selection.
            setSelection(form.state)
            onSelected { form.state = it }
        }
        viewModel.errorState.observe(viewLifecycleOwner) { errors ->
            errors.forEach { error -> ERROR_INPUTS[error]?.let { view.findViewById<EditText>(it).error = getString(R.string.edit_profile_invalid) } }
        }
        val host = requireHostActivity()
        viewModel.saveJob.observe(viewLifecycleOwner, {
            profileViewModel.setProfileUser(it as ProfileUser)
            navController().navigateUp()
        }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<View>(R.id.save_button).setOnClickListener(FragmentClickListener2(this, 24))
    }

    override fun onDestroyView() {
        // Drops the binding along with the view, so the fragment holds no views after
        // onDestroyView.
        binding = null
        super.onDestroyView()
    }

    private companion object {
        val ERROR_INPUTS = mapOf(
            ProfileError.EMAIL_ERROR to R.id.email_input, ProfileError.PHONE_ERROR to R.id.phone_input,
            ProfileError.MOB_PHONE_ERROR to R.id.mobile_phone_input, ProfileError.ADDRESS_ERROR to R.id.address1_input,
            ProfileError.CITY_ERROR to R.id.city_input, ProfileError.ZIP_ERROR to R.id.zip_input,
        )
    }
}
