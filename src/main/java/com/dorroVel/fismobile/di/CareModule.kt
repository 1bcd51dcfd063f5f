package com.dorroVel.fismobile.di

import app.quanotix.QuanoTixViewModel
import com.dorroVel.fismobile.api.service.ApiQuanoTixService
import com.dorroVel.fismobile.fragment.faq.FaqViewModel
import com.dorroVel.fismobile.viewmodel.eligibility.CheckEligibilityViewModel
import feedback.FeedbackViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Find care: the QuanoTix search and the find care screens' view models, the eligibility check, FAQ and feedback. */
val careModule = module {
    // The QuanoTix service is registered here rather than in providersModule, next to the view
    // model that uses it.
    single { api<ApiQuanoTixService>() }
    // androidApplication() only works if startKoin was given the Android context.
    viewModel { QuanoTixViewModel(androidApplication(), get(), get()) }
    viewModel { CheckEligibilityViewModel(get()) }
    viewModel { FaqViewModel(get()) }
    viewModel { FeedbackViewModel(get()) }
}
