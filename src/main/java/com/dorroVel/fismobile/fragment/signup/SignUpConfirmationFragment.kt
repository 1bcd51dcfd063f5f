package com.dorroVel.fismobile.fragment.signup

import account.LoginViewModel
import androidx.fragment.app.Fragment
import app.signup.SignUpSharedViewModel

class SignUpConfirmationFragment : Fragment() {
    lateinit var loginViewModel: LoginViewModel
    lateinit var viewModel: SignUpSharedViewModel
}
