package com.dorroVel.fismobile.di

import cards.CardsViewModel
import cards.ReportLostStolenCardViewModel
import cards.RequestCardViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Cards: the view models of the card list, the lost/stolen report and the card request. */
val cardsModule = module {
    // Koin resolves each get() by the constructor's parameter type, when the view model is first
    // requested.
    viewModel { CardsViewModel(get()) }
    viewModel { ReportLostStolenCardViewModel(get()) }
    viewModel { RequestCardViewModel(get()) }
}
