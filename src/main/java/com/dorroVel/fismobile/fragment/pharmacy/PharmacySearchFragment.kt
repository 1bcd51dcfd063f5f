package com.dorroVel.fismobile.fragment.pharmacy

import androidx.fragment.app.Fragment
import app.viewmodel.medicinecabinet.MedicineCabinetViewModel

class PharmacySearchFragment : Fragment() {
    lateinit var viewModel: MedicineCabinetViewModel
    fun viewModel() = viewModel
}
