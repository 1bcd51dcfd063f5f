/*
 * Registers the login and two-factor providers once per container, and the login and two-factor
 * view models, each argument resolved by type.
 */
package com.dorroVel.fismobile.di

import account.LoginViewModel
import app.employee.LoginProvider
import app.employee.MfaAuthProvider
import app.profile.TwoFaViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Signing in: its providers and view models. */
val signInModule = module {
    single { LoginProvider(get(), get()) }
    single { MfaAuthProvider(get()) }
    viewModel { LoginViewModel(get(), get(), get()) }
    viewModel { TwoFaViewModel(get(), get()) }
}
