package com.dorroVel.fismobile.di

import app.accounts.AccountsViewModel
import app.dialog.OnboardingViewModel
import app.participant.Participant
import app.profile.ProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The main screen's pieces: the participant's features and the accounts, profile and onboarding view models. */
val shellModule = module {
    // This is a single, so every screen shares one Participant.
    single { Participant(get()) }
    viewModel { AccountsViewModel(get(), get()) }
    viewModel { ProfileViewModel(get(), get(), get(), get(), get()) }
    // It takes no dependencies.
    viewModel { OnboardingViewModel() }
}
