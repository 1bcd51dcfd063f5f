package com.dorroVel.fismobile.di

import app.employee.EmployeeProvider
import com.dorroVel.fismobile.api.service.ApiEmployeeService
import com.dorroVel.fismobile.api.sma_service.EmployeeApiServiceGateway
import org.koin.dsl.module

/** The Retrofit services and the app.employee providers over them. */
val providersModule = module {
    single { api<ApiEmployeeService>() }
    single { api<EmployeeApiServiceGateway>() }
    single { EmployeeProvider(get(), get()) }
}
