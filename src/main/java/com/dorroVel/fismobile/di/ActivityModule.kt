/*
 * Registers the account activity repository once per Koin container and four view models that Koin
 * creates per owner; each get() is resolved by parameter type from any loaded module.
 */
package com.dorroVel.fismobile.di

import accountactivity.AccountActivityViewModel
import app.repository.AccountActivityRepository
import expenses.EligibleExpensesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import transaction.TransactionDetailsViewModel
import transaction.TransactionViewModel

/** Account activity, transactions, eligible expenses and claim receipts. */
val activityModule = module {
    // As a single, one repository is shared by every screen that asks for it, and it is built on
    // first request.
    single { AccountActivityRepository(get(), get()) }
    viewModel { AccountActivityViewModel(get()) }
    viewModel { TransactionViewModel(get()) }
    viewModel { TransactionDetailsViewModel(get()) }
    viewModel { EligibleExpensesViewModel(get()) }
}
