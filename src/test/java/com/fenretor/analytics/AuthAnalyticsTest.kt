/*
 * Checks that AuthAnalytics, built on a Robolectric activity, logs a sign-up event and a
 * login-failure event with their parameters under the FirebaseAnalytics tag. The events must
 * appear in the same order as the calls.
 */
package com.fenretor.analytics

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AuthAnalyticsTest {

    @Test
    fun eventsCarryTheirParametersWithCollectionSwitchedOn() {
        val analytics = AuthAnalytics(Robolectric.buildActivity(Activity::class.java).get())
        analytics.signUp("48151623")
        analytics.loginFailureOffline()
        // The whole list must match exactly, so any extra event under that tag fails the test.
        assertEquals(listOf(
                "Event sign_up {method=email_address, product_id=48151623}",
                "Event login_failure {reason=offline}"
        ), ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg })
    }
}
