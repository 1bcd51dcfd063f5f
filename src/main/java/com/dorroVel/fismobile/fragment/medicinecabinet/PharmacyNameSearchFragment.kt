package com.dorroVel.fismobile.fragment.medicinecabinet

import androidx.fragment.app.Fragment
import app.viewmodel.medicinecabinet.MedicineCabinetViewModel

class PharmacyNameSearchFragment : Fragment() {
    lateinit var viewModel: MedicineCabinetViewModel
    fun viewModel() = viewModel
}
