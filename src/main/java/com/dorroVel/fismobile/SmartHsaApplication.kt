/*
 * Starts Koin with the app modules when the process starts and keeps the instance for get; calling
 * get before onCreate throws, as the lateinit instance is still unset.
 */
package com.dorroVel.fismobile

import android.app.Application
import com.dorroVel.fismobile.di.appModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class SmartHsaApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        startKoin {
            androidContext(this@SmartHsaApplication)
            modules(appModules)
        }
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    companion object {
        private lateinit var instance: SmartHsaApplication

        @JvmStatic
        fun get(): SmartHsaApplication = instance
    }
}
