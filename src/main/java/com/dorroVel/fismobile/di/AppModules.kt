package com.dorroVel.fismobile.di

/**
 * The Koin modules SmartHsaApplication starts. Each area keeps its module in its own file and
 * appends it here with one line.
 */
val appModules = listOf(
    networkModule,
    providersModule,
    signInModule,
    shellModule,
    contributionsModule,
    signUpModule,
    cardsModule,
    careModule,
    medicineModule,
    profileModule,
    fundingModule,
    opportunitiesModule,
    webModule,
    repaymentModule,
    activityModule,
)
