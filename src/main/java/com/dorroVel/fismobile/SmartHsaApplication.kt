package com.dorroVel.fismobile

import android.app.Application

class SmartHsaApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: SmartHsaApplication

        @JvmStatic
        fun get(): SmartHsaApplication = instance
    }
}
