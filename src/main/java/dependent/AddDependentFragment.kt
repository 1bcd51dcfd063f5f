package dependent

import androidx.fragment.app.Fragment
import app.profile.AddDependentViewModel
import com.dorroVel.fismobile.repository.model.account.Account
import databinding.FragmentAddDependentBinding

class AddDependentFragment : Fragment() {
    /** The accounts the new dependent can be linked to. */
    interface StateProvider {
        fun items(): List<Account>
    }

    var binding: FragmentAddDependentBinding? = null
    var stateProvider: StateProvider? = null
    lateinit var profileViewModel: AddDependentViewModel
    fun profileViewModel() = profileViewModel
}
