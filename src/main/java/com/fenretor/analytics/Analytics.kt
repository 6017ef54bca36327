package com.fenretor.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

abstract class Analytics(private val context: Context) {
    protected val analytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(
            context
        ).apply {
            // Collection is switched off on first access, before any subclass can log through this
            // instance.
            setAnalyticsCollectionEnabled(false)
        }
    }
}
