package app.profile

import androidx.fragment.app.Fragment

class ProfileFragment : Fragment() {
    lateinit var viewModel: ProfileViewModel
}
