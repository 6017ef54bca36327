/*
 * Checks that the application under test sets up crash reporting when it starts. It also checks
 * that the log extension on a Throwable writes a warning holding the given message and then the
 * exception's stack trace.
 */
package com.fenretor.base

import android.util.Log
import com.fenretor.utils.extensions.log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppLoggingTest {

    @Test
    fun appSetsUpCrashReportingAndTimberWritesToTheAndroidLog() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        // Robolectric creates the App before the test runs, so the kit line is already in the log.
        assertEquals("Initialized with kits com.crashlytics.sdk.android.crashlytics, com.crashlytics.sdk.android.crashlytics-ndk",
                ShadowLog.getLogsForTag("Fabric").single().msg)

        IllegalStateException("boom").log("failed")
        // The log is read under this test class's simple name, so the tag comes from the class
        // that called log.
        val logged = ShadowLog.getLogsForTag(javaClass.simpleName).single()
        assertEquals(Log.WARN, logged.type)
        assertTrue(logged.msg.startsWith("failed\njava.lang.IllegalStateException: boom"))
    }
}
