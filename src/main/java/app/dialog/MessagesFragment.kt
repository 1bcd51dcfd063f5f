package app.dialog

import androidx.fragment.app.DialogFragment

class MessagesFragment : DialogFragment() {
    lateinit var sharedViewModel: Lazy<OnboardingViewModel>
}
