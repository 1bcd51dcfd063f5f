/*
 * Registers the profile screens' view models, plus one TwoFaRepository over its own TwoFaService
 * implementation. Two entries take values from the caller: AccountFormViewModel takes an optional
 * parameter, and EditDependentViewModel takes the dependent and the user in that order.
 */
package com.dorroVel.fismobile.di

import app.contact.ContactViewModel
import app.opportunity.StatementDeliveryViewModel
import app.opportunity.TaxFormViewModel
import app.profile.AddDependentViewModel
import app.profile.TwoFaRepository
import com.dorroVel.fismobile.api.sma_service.TwoFaService
import app.profile.MessageSettingsViewModel
import app.profile.EditProfileViewModel
import com.dorroVel.fismobile.repository.model.profile.Dependent
import com.dorroVel.fismobile.repository.model.profile.ProfileUser
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.AccountFormViewModel
import viewmodel.EditDependentViewModel

/** The profile's view models. */
val profileModule = module {
    // androidContext() is the context given to Koin at startup; without one, Koin throws here.
    viewModel { EditProfileViewModel(get(), androidContext()) }
    viewModel { AddDependentViewModel(get(), get(), get()) }
    viewModel { ContactViewModel(get()) }
    // The TwoFaService is created inline with api(), so this module registers no separate
    // TwoFaService definition.
    single { TwoFaRepository(api<TwoFaService>()) }
    viewModel { MessageSettingsViewModel(get(), get()) }
    viewModel { StatementDeliveryViewModel(get(), get()) }
    viewModel { TaxFormViewModel(get(), get()) }
    // getOrNull gives null when the caller passes no parameter of the needed type.
    viewModel { params -> AccountFormViewModel(params.getOrNull()) }
    // Destructured parameters are matched by position, so callers must pass the dependent first
    // and the user second or the cast fails.
    viewModel { (dependent: Dependent, user: ProfileUser) -> EditDependentViewModel(dependent, user, get()) }
}
