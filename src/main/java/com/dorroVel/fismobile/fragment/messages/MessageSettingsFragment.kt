package com.dorroVel.fismobile.fragment.messages

import androidx.fragment.app.Fragment
import app.dialog.OnboardingViewModel

class MessageSettingsFragment : Fragment() {
    lateinit var sharedViewModel: OnboardingViewModel
}
