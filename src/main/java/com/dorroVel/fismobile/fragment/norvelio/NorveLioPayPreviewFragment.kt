package com.dorroVel.fismobile.fragment.norvelio

import androidx.fragment.app.Fragment
import norvelio.NorveLioViewModel

class NorveLioPayPreviewFragment : Fragment() {
    lateinit var viewModel: NorveLioViewModel
    fun viewModel() = viewModel
}
