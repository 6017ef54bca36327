/*
 * Launches LightActivity with no permissions granted and plays the user's part. It polls the
 * shadow's last permission request, then grants and answers that one permission. It stops after
 * three distinct requests or ten real seconds. The recorded order must be camera, storage, then
 * audio, and afterwards the view model must no longer report permissions as not asked.
 */
package com.fenretor.light

import android.Manifest
import android.content.pm.PackageManager
import com.fenretor.base.answerPermissions
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A first start asks camera, storage and audio permission in turn, then goes on. */
@RunWith(RobolectricTestRunner::class)
class LightPermissionFlowTest {

    @Test
    fun launchAsksCameraStorageAndAudioInTurn() {
        val activity = Robolectric.buildActivity(LightActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        val asked = mutableListOf<String>()
        val end = System.currentTimeMillis() + 10_000
        while (asked.size < 3 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            val request = shadow.lastRequestedPermission ?: continue
            val permission = request.requestedPermissions.single()
            // lastRequestedPermission keeps returning the answered request until a new one is
            // made, so a repeat of the last permission is skipped rather than recorded twice.
            if (asked.lastOrNull() == permission) continue
            asked += permission
            // The permission is granted on the application shadow as well as answered, so any
            // later permission check by the activity also sees it.
            shadowOf(activity.application).grantPermissions(permission)
            shadow.answerPermissions(request, PackageManager.PERMISSION_GRANTED)
        }
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO), asked)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(activity.vm.permissionNotAsked)
    }
}
