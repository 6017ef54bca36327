// Stand-in for FirebaseAnalytics (analytics service, not served): one instance per process;
// logEvent writes the event to android.util.Log, marked when collection is off; nothing is sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor(val context: Context) {

    @Volatile
    var isCollectionEnabled = true
        private set

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    /**
     * Logs any name with any params, whereas Firebase Analytics drops events whose names break its
     * naming rules.
     */
    fun logEvent(name: String, params: Bundle?) {
        val values = params?.keySet()?.sorted()?.joinToString { "$it=${params.get(it)}" }.orEmpty()
        val state = if (isCollectionEnabled) "" else " (collection disabled)"
        Log.i(TAG, "Event $name {$values}$state")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"

        @Volatile
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
                instance ?: synchronized(this) {
                    instance ?: FirebaseAnalytics(context.applicationContext ?: context).also { instance = it }
                }
    }
}
