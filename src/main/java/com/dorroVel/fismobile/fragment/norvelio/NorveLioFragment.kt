package com.dorroVel.fismobile.fragment.norvelio

import androidx.fragment.app.Fragment
import norvelio.NorveLioViewModel

class NorveLioFragment : Fragment() {
    lateinit var mViewModel: Lazy<NorveLioViewModel>
}
