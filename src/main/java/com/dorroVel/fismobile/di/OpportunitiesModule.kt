/*
 * Registers the view models for the home screen's opportunities, the add email and add phone
 * flows, the insurance search and the notification centre. Koin resolves each constructor argument
 * by type when it creates the view model.
 */
package com.dorroVel.fismobile.di

import app.opportunity.AddEmailAddressViewModel
import app.opportunity.AddMobilePhoneViewModel
import app.viewmodel.notification.NotificationCenterViewModel
import opportunitiesmodel.OpportunitiesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import quanotix.InsuranceSearchViewModel

/** Home's opportunities, their flows and the notification centre: their view models. */
val opportunitiesModule = module {
    viewModel { OpportunitiesViewModel(get(), get()) }
    viewModel { AddEmailAddressViewModel(get()) }
    viewModel { AddMobilePhoneViewModel(get(), get()) }
    viewModel { InsuranceSearchViewModel(get(), get()) }
    viewModel { NotificationCenterViewModel(get(), get(), get()) }
}
