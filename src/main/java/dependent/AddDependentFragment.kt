package dependent

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.accounts.AccountsViewModel
import app.click.ClickDispatcher
import app.loading.LoadableRequest
import app.profile.AddDependentViewModel
import app.profile.ProfileViewModel
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.account.Account
import databinding.FragmentAddDependentBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.navController
import util.requireHostActivity

/** Adding a dependent, last step: optionally linking the dependent to the user's accounts, then the submit. */
class AddDependentFragment : Fragment(R.layout.fragment_add_dependent) {
    /** The accounts the new dependent can be linked to. */
    interface StateProvider {
        fun items(): List<Account>
    }

    /**
     * This holds a value only between onViewCreated and onDestroyView, so the destroyed view is
     * not kept alive.
     */
    var binding: FragmentAddDependentBinding? = null
    private val accountsViewModel: AccountsViewModel by activityViewModel()
    private val userViewModel: ProfileViewModel by activityViewModel()
    /**
     * This can be replaced or set to null. The default reads the accounts already loaded and gives
     * an empty list when there are none yet.
     */
    var stateProvider: StateProvider? = object : StateProvider {
        override fun items() = accountsViewModel.accounts.getValue().orEmpty()
    }
    val profileViewModel: AddDependentViewModel by activityViewModel()
    fun profileViewModel() = profileViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentAddDependentBinding(view).apply {
            // With no accounts to link, the option section is hidden. The list is read once, when
            // the view is created.
            optionContainer.visibility = if (stateProvider?.items().isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<View>(R.id.submit_button).setOnClickListener(ClickDispatcher(10, this))
        val host = requireHostActivity()
        // This is observed for the view's lifetime. Spinner, hide and error callbacks go to the
        // host activity.
        profileViewModel.launcher.observe(viewLifecycleOwner, {
            // The profile shows the new dependent once it is reloaded; the next dependent starts from an empty form.
            userViewModel.loadUser(LoadableRequest())
            profileViewModel.formState = AddDependentViewModel.FormState()
            navController().popBackStack(R.id.profile_fragment, false)
        }, host::showSpinner, host::hideSpinner, host::showError)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
