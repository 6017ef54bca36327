// Stand-in for Crashlytics (crash-report service, not served): the kit built by
// Crashlytics.Builder().core(..).build(); log and logException write to android.util.Log only.
package com.crashlytics.android

import android.util.Log
import com.crashlytics.android.core.CrashlyticsCore
import io.fabric.sdk.android.Kit

class Crashlytics private constructor(val core: CrashlyticsCore) : Kit() {

    override val identifier: String = "com.crashlytics.sdk.android.crashlytics"

    class Builder {
        private var core: CrashlyticsCore? = null

        fun core(core: CrashlyticsCore): Builder = apply { this.core = core }

        fun build(): Crashlytics = Crashlytics(core ?: CrashlyticsCore.Builder().build())
    }

    /**
     * Both only write to logcat, where real Crashlytics records them for its crash reports.
     */
    companion object {
        private const val TAG = "Crashlytics"

        @JvmStatic
        fun log(msg: String) {
            Log.d(TAG, msg)
        }

        @JvmStatic
        fun logException(throwable: Throwable) {
            Log.w(TAG, "Non-fatal exception", throwable)
        }
    }
}
