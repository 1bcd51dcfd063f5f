package com.dorroVel.fismobile.di

import app.viewmodel.medicinecabinet.MedicineCabinetViewModel
import drugsearch.DrugSearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The medicine cabinet and the drug search: their view models. */
val medicineModule = module {
    // Both arguments are resolved by type. A missing provider fails only when the screen first
    // asks for the view model.
    viewModel { MedicineCabinetViewModel(get(), get()) }
    viewModel { DrugSearchViewModel(get()) }
}
