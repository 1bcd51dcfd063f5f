package app.credentials

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import androidx.fragment.app.DialogFragment
import app.loading.CredentialsKeyFactory
import app.loading.CredentialsStore
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.InternalCredentials
import permission.PermissionCheck
import request.PermissionRequest
import util.requireHostActivity

/** The sign-in to remember: its username, which is also what its store key is made from. */
class CredentialsViewModel(username: String?) {
    val username = ObservableField(username)
    val key get() = username.get()
}

/** "Remember me": saves the username, alone or for biometric sign-in (which asks for the permission). */
class CredentialsFragment : DialogFragment(R.layout.fragment_credentials) {
    val credentialsViewModel = lazy { CredentialsViewModel(requireArguments().getString(USERNAME)) }
    var onSaved: (() -> Unit)? = null
    var onPermissionGranted: (() -> Unit)? = null

    fun profileModel() = credentialsViewModel.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.credentials_message).text =
            getString(R.string.credentials_message, credentialsViewModel.value.username.get())
        // FragmentClickListener2(this, 2)
        view.findViewById<View>(R.id.save_button).setOnClickListener {
            CredentialsStore.save(requireContext(), CredentialsKeyFactory.create(credentialsViewModel.value.key),
                InternalCredentials(credentialsViewModel.value.username.get().orEmpty()), false)
            onSaved?.invoke()
            dismiss()
        }
        // ClickDispatcher(5, this)
        view.findViewById<View>(R.id.biometric_button).setOnClickListener {
            CredentialsStore.save(requireContext(), CredentialsKeyFactory.create(profileModel().key),
                InternalCredentials(profileModel().username.get().orEmpty()), true)
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Manifest.permission.USE_BIOMETRIC
                else Manifest.permission.USE_FINGERPRINT
            if (PermissionCheck.check(requireHostActivity(), permission) != PackageManager.PERMISSION_GRANTED)
                PermissionRequest.request(801, requireHostActivity(), arrayOf(permission))
            else onPermissionGranted?.invoke()
            dismiss()
        }
    }

    companion object {
        private const val USERNAME = "username"

        fun newInstance(username: String) = CredentialsFragment().apply { arguments = bundleOf(USERNAME to username) }
    }
}
