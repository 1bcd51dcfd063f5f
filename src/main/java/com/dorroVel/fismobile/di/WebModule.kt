package com.dorroVel.fismobile.di

import app.webview.WebViewFragmentBaseViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Web portals: the view model they share with their activity. */
val webModule = module {
    // androidApplication() needs startKoin to have been given the Android context.
    viewModel { WebViewFragmentBaseViewModel(androidApplication(), get(), get()) }
}
