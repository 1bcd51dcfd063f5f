package com.dorroVel.fismobile.fragment.signup

import androidx.fragment.app.Fragment
import app.signup.SignUpSharedViewModel

class SignUpVerificationFragment : Fragment() {
    lateinit var viewModel: SignUpSharedViewModel
    fun viewModel() = viewModel
}
