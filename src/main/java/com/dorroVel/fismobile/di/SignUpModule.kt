/*
 * Registers SessionInfo once, built from the Android context given to Koin at startup, and the
 * three sign-up view models, whose arguments Koin resolves by type.
 */
package com.dorroVel.fismobile.di

import app.device.SessionInfo
import app.signup.SignUpEmployeeViewModel
import app.signup.SignUpQuestionsViewModel
import app.signup.SignUpSharedViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Signing up: the device's details and the sign-up view models. */
val signUpModule = module {
    // androidContext() throws unless the Koin start call supplied a context.
    single { SessionInfo(androidContext()) }
    viewModel { SignUpSharedViewModel(get(), get(), get()) }
    viewModel { SignUpEmployeeViewModel(get(), get()) }
    viewModel { SignUpQuestionsViewModel(get()) }
}
