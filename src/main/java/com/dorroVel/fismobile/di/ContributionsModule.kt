/*
 * Registers the contribution screens' view models. Koin fills each get() by the parameter's type
 * from any module in appModules, and a missing definition fails only when that view model is first
 * requested.
 */
package com.dorroVel.fismobile.di

import app.profile.AccountValidationViewModel
import app.profile.HsaContributionsAccountDetailsViewModel
import app.profile.HsaContributionsAccountFormViewModel
import contribution.ContributionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Contributions and the HSA contribution bank accounts: their view models. */
val contributionsModule = module {
    viewModel { ContributionViewModel(get(), get(), get()) }
    // The first argument is always null. The second comes from parameters passed by the caller,
    // and getOrNull gives null when none of the needed type is given.
    viewModel { params -> HsaContributionsAccountFormViewModel(null, params.getOrNull(), get(), get(), get()) }
    viewModel { HsaContributionsAccountDetailsViewModel(get()) }
    viewModel { AccountValidationViewModel(get(), get()) }
}
