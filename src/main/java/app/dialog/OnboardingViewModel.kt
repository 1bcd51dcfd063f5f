package app.dialog

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

/** The onboarding steps' shared view model: each step hands on to the next. */
class OnboardingViewModel : ViewModel() {
    fun onNavigate(navController: NavController) {}
}
