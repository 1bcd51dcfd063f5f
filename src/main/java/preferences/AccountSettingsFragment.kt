package preferences

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

// Compile-only (skeleton, issue 6): the account settings screen as FragmentClickListener 3 calls it.
class AccountSettingsFragment : Fragment() {
    class SettingsViewModel : ViewModel() {
        fun validate(results: Any?) {}
    }

    lateinit var mViewModel: Lazy<SettingsViewModel>
    lateinit var mResults: Lazy<Any?>
}
