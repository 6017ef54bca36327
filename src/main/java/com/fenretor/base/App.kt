/*
 * Application class that stores itself in a companion field during onCreate. That field lets
 * top-level helpers reach the application context and a shared repository from anywhere. Startup
 * also wires Crashlytics crash reporting, including native crashes, through Fabric.
 */
package com.fenretor.base

import android.app.Application
import android.content.Context

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import com.crashlytics.android.ndk.CrashlyticsNdk
import com.fenretor.core_repository.Accessor
import com.fenretor.core_repository.WowRepository

import io.fabric.sdk.android.Fabric

class App : Application() {

    private val pref : Accessor by lazy { Accessor.create(applicationContext) }
    /**
     * Built on the first repo() call and shares the lazily created preferences accessor.
     */
    private val repo : WowRepository by lazy { WowRepository(pref) }

    override fun onCreate() {
        super.onCreate()
        // This must run before any use of App.context or App.repo(), because reading INSTANCE
        // earlier throws UninitializedPropertyAccessException.
        INSTANCE = this
        setupLogging()
    }

    private fun setupLogging(){

        //INTEGRATE crashlytics crash reports
        val core = CrashlyticsCore.Builder().build()
        val crashlyticsKit = Crashlytics.Builder().core(core).build()

        Fabric.with(this, crashlyticsKit, CrashlyticsNdk())
    }

    companion object {
        private lateinit var INSTANCE : App
        val context : Context
            get() = INSTANCE.applicationContext

        fun repo() = INSTANCE.repo
    }

}
