package com.dorroVel.fismobile.fragment.signup

import androidx.fragment.app.Fragment
import app.signup.SignUpSharedViewModel

class SignUpVerificationConfirmationFragment : Fragment() {
    lateinit var viewModel: SignUpSharedViewModel
    fun viewModel() = viewModel

    fun finishVerification() {}
}
