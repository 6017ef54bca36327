// Stand-in for Crashlytics' CrashlyticsCore (crash-report service, not served): the core kit built
// by CrashlyticsCore.Builder().build().
package com.crashlytics.android.core

import io.fabric.sdk.android.Kit

class CrashlyticsCore private constructor() : Kit() {

    override val identifier: String = "com.crashlytics.sdk.android.crashlytics-core"

    class Builder {
        fun build(): CrashlyticsCore = CrashlyticsCore()
    }
}
