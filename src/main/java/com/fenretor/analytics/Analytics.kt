package com.fenretor.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

abstract class Analytics(private val context: Context) {
    protected val analytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(
            context
        ).apply {
            // Collection is switched on at first access, before any subclass logs through this
            // instance.
            setAnalyticsCollectionEnabled(true)
        }
    }
}
