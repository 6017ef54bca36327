package com.fenretor.analytics

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

// Logs an event whose parameters are filled in by the given builder block.
fun FirebaseAnalytics.event(name: String, block: Bundle.() -> Unit = {}) {
    // With the default block, an empty Bundle is sent, never null.
    val params = Bundle().apply(block)
    logEvent(name, params)
}
