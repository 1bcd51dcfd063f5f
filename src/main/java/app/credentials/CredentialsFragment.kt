package app.credentials

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import androidx.fragment.app.DialogFragment
import app.click.ClickDispatcher
import app.clicks.FragmentClickListener2
import com.dorroVel.fismobile.R

/** The sign-in to remember: its username, which is also what its store key is made from. */
class CredentialsViewModel(username: String?) {
    /**
     * key reads this field each time, so it always follows the current username, null when none
     * was passed.
     */
    val username = ObservableField(username)
    val key get() = username.get()
}

/** "Remember me": saves the username, alone or for biometric sign-in (which asks for the permission). */
class CredentialsFragment : DialogFragment(R.layout.fragment_credentials) {
    /**
     * Lazy, so the arguments are read on first use, after newInstance has set them. Before that,
     * requireArguments throws.
     */
    val credentialsViewModel = lazy { CredentialsViewModel(requireArguments().getString(USERNAME)) }
    var onSaved: (() -> Unit)? = null
    var onPermissionGranted: (() -> Unit)? = null

    fun profileModel() = credentialsViewModel.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.credentials_message).text =
            getString(R.string.credentials_message, credentialsViewModel.value.username.get())
        view.findViewById<View>(R.id.save_button).setOnClickListener(FragmentClickListener2(this, 2))
        view.findViewById<View>(R.id.biometric_button).setOnClickListener(ClickDispatcher(5, this))
    }

    companion object {
        private const val USERNAME = "username"

        /**
         * Build the fragment only through newInstance: the argument it sets is what
         * credentialsViewModel reads.
         */
        fun newInstance(username: String) = CredentialsFragment().apply { arguments = bundleOf(USERNAME to username) }
    }
}
