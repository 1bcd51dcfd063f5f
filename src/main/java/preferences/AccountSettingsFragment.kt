package preferences

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

// FragmentClickListener 3's target: the account settings screen as that click calls it; the first commit has no screen for it.
class AccountSettingsFragment : Fragment() {
    class SettingsViewModel : ViewModel() {
        fun validate(results: Any?) {}
    }

    lateinit var mViewModel: Lazy<SettingsViewModel>
    lateinit var mResults: Lazy<Any?>
}
