package com.dorroVel.fismobile.fragment.profile

import androidx.fragment.app.Fragment
import app.profile.EditProfileViewModel

class EditProfileFragment : Fragment() {
    lateinit var viewModel: EditProfileViewModel
}
