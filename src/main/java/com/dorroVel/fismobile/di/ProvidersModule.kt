/*
 * Registers the app's Retrofit service interfaces, each created through api() from networkModule's
 * Retrofit, and the providers, repository and holders built over them. Providers take their
 * services by type through get(), so each interface they need must be registered exactly once. The
 * holders instead create their services inline and register none. Every entry is a single, created
 * on first request and then shared.
 */
package com.dorroVel.fismobile.di

import app.accounts.AccountsRepository
import app.employee.CardsProvider
import app.employee.CommunicationsProvider
import app.employee.ConditionsProvider
import app.employee.ContributionsProvider
import app.employee.DependentsProvider
import app.employee.DrugsProvider
import app.employee.EmployeeProvider
import app.employee.ExpenseProvider
import app.employee.FaqProvider
import app.employee.HandshakeServiceHolder
import app.employee.HsaStatementsHolder
import app.employee.HsaTaxFormsHolder
import app.employee.NotificationsProvider
import app.employee.ParticipantHsaProvider
import app.employee.ParticipantProvider
import app.employee.PharmacyProvider
import app.employee.ProductServiceHolder
import app.employee.RegistrationProvider
import app.employee.RepaymentProvider
import app.employee.SendGridServiceHolder
import app.employee.TransactionsProvider
import com.dorroVel.fismobile.api.service.ApiAccountsService
import com.dorroVel.fismobile.api.service.ApiCareService
import com.dorroVel.fismobile.api.sendgrid_service.ApiSendGridService
import com.dorroVel.fismobile.api.service.ApiEmployeeService
import com.dorroVel.fismobile.api.service.ApiExpenseService
import com.dorroVel.fismobile.api.service.ApiHandshakeService
import com.dorroVel.fismobile.api.service.ApiInfoService
import com.dorroVel.fismobile.api.service.ApiProductService
import com.dorroVel.fismobile.api.service.ApiRegistrationService
import com.dorroVel.fismobile.api.service.ApiRepaymentService
import com.dorroVel.fismobile.api.service.ApiTransactionsService
import com.dorroVel.fismobile.api.service.HSAStatementsService
import com.dorroVel.fismobile.api.service.HSATaxFormsService
import com.dorroVel.fismobile.api.sma_service.AccountsServiceGateway
import com.dorroVel.fismobile.api.sma_service.EmployeeApiServiceGateway
import com.dorroVel.fismobile.api.sma_service.HSAStatementsServiceGateway
import com.dorroVel.fismobile.api.sma_service.HSATaxFormsServiceGateway
import com.dorroVel.fismobile.api.sma_service.NotificationServiceGateway
import com.dorroVel.fismobile.api.sma_service.ParticipantService
import org.koin.dsl.module

/** The Retrofit services and the app.employee providers over them. */
val providersModule = module {
    // Each api<…>() single gives one shared implementation that carries the session token and
    // turns error statuses into ApiException.
    single { api<ApiEmployeeService>() }
    single { api<EmployeeApiServiceGateway>() }
    // Koin resolves dependencies when an entry is created, not in module order, so a provider may
    // be listed before the services it uses.
    single { EmployeeProvider(get(), get()) }
    single { api<ApiAccountsService>() }
    single { api<AccountsServiceGateway>() }
    // The repository is built over one dependency, resolved by type.
    single { AccountsRepository(get()) }
    single { ParticipantHsaProvider(get(), get()) }
    single { DependentsProvider(get(), get()) }
    single { CardsProvider(get(), get()) }
    single { api<ApiTransactionsService>() }
    single { api<ApiRepaymentService>() }
    // Each of these three providers takes one dependency, resolved by type on first request.
    single { TransactionsProvider(get()) }
    single { ContributionsProvider(get()) }
    single { RepaymentProvider(get()) }
    single { api<ApiRegistrationService>() }
    single { RegistrationProvider(get()) }
    // The participant service is registered here so the providers below can receive it by type.
    single { api<ParticipantService>() }
    single { api<ApiCareService>() }
    single { ParticipantProvider(get()) }
    single { DrugsProvider(get()) }
    single { PharmacyProvider(get()) }
    single { ConditionsProvider(get()) }
    single { api<ApiInfoService>() }
    single { api<NotificationServiceGateway>() }
    // This provider takes two dependencies, resolved by type.
    single { NotificationsProvider(get(), get()) }
    single { CommunicationsProvider(get()) }
    single { FaqProvider(get()) }
    single { api<ApiExpenseService>() }
    single { ExpenseProvider(get()) }
    // Both statements services are made inline for this holder and are not registered by this
    // module, so get() elsewhere cannot resolve them from here.
    single { HsaStatementsHolder(api<HSAStatementsService>(), api<HSAStatementsServiceGateway>()) }
    // The tax forms gateway's delivery call returns a Call rather than suspending, so this holder
    // drives it with execute or enqueue.
    single { HsaTaxFormsHolder(api<HSATaxFormsService>(), api<HSATaxFormsServiceGateway>()) }
    // Each of the next three holders wraps one service created inline for it alone.
    single { ProductServiceHolder(api<ApiProductService>()) }
    single { SendGridServiceHolder(api<ApiSendGridService>()) }
    single { HandshakeServiceHolder(api<ApiHandshakeService>()) }
}
