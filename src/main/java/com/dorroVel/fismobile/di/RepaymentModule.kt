/*
 * Registers the repayment view model, whose four constructor arguments Koin resolves by type on
 * creation.
 */
package com.dorroVel.fismobile.di

import norvelio.NorveLioViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Repayment of the balance due. */
val repaymentModule = module {
    viewModel { NorveLioViewModel(get(), get(), get(), get()) }
}
