// Stand-in for Crashlytics' CrashlyticsNdk (native crash reports, not served): a kit handed to
// Fabric.with that reports nothing.
package com.crashlytics.android.ndk

import io.fabric.sdk.android.Kit

class CrashlyticsNdk : Kit() {
    override val identifier: String = "com.crashlytics.sdk.android.crashlytics-ndk"
}
