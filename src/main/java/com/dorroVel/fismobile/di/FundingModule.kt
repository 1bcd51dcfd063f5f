/*
 * Registers the funding calculator's two view models, whose constructor arguments Koin resolves by
 * type when each is created.
 */
package com.dorroVel.fismobile.di

import app.click.GalriDexViewModel
import galridex.coroutines.GalriDexEditConditionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The funding calculator's view models. */
val fundingModule = module {
    viewModel { GalriDexViewModel(get(), get(), get(), get(), get()) }
    viewModel { GalriDexEditConditionsViewModel(get()) }
}
