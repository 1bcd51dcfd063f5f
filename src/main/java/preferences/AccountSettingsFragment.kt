package preferences

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

// FragmentClickListener 3's target: the account settings screen as that click calls it; it has no layout of its own.
class AccountSettingsFragment : Fragment() {
    class SettingsViewModel : ViewModel() {
        /**
         * FragmentClickListener 3 calls this; it does nothing with the results.
         */
        fun validate(results: Any?) {}
    }

    /**
     * Both must be set before use, because reading one unset throws.
     */
    lateinit var mViewModel: Lazy<SettingsViewModel>
    lateinit var mResults: Lazy<Any?>
}
