/*
 * Tests asyncPermission on an AppCompatActivity. ask runs it in a main-dispatcher coroutine. The
 * test then answers the system request or presses a button in the rationale dialog, and result
 * pumps the looper until the Deferred completes. The cases are a granted permission, the rationale
 * dialog, a permanent denial that opens the app's settings page, and a PermissionMatcher whose
 * activity reference is empty.
 */
package com.fenretor.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLooper

/** Hands the activity the system's answer to a permission request, the way the system does. */
fun ShadowActivity.answerPermissions(request: ShadowActivity.PermissionsRequest, result: Int) {
    // The names and results go into the extras that the platform's permission-result intent
    // carries, and every requested permission gets the same result.
    val data = Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size) { result })
    // The request-permissions prefix makes the activity treat the intent as a permission result
    // rather than an ordinary activity result.
    internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data)
}

@RunWith(RobolectricTestRunner::class)
class PermissionsTest {

    /**
     * JUnit creates a new instance for each test method, so every test starts with a freshly
     * set-up activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val shadow = shadowOf(activity)

    private fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    /**
     * Idling once lets the coroutine run until it suspends, either on a system request or on the
     * rationale dialog.
     */
    private fun ask(type: PermissionType): Deferred<PermissionResult> =
            GlobalScope.async(Dispatchers.Main) { activity.asyncPermission(type) }
                    .also { ShadowLooper.idleMainLooper() }

    private fun rationale(permission: String, show: Boolean) =
            shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(permission, show)

    /** Answers the system request the activity made last, as the user would. */
    private fun answer(granted: Boolean) {
        // The non-null assertion makes answer fail if the activity has made no request.
        val request = shadow.lastRequestedPermission!!
        // The grant is also recorded on the application, so later permission checks see it; the
        // second ask in the first test depends on this.
        if (granted) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadow.answerPermissions(request, result)
        ShadowLooper.idleMainLooper()
    }

    private fun dialogButton(id: Int): View {
        // The dialog fragment is added asynchronously, so this waits for its view before looking
        // up the button.
        pumpUntil { activity.supportFragmentManager.findFragmentByTag("Dialog")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("Dialog")!!.requireView().requireViewById(id)
    }

    private fun Deferred<PermissionResult>.result(): PermissionResult {
        // If the Deferred is still pending after the five-second pump, getCompleted throws, so a
        // hang shows up as a failure.
        pumpUntil { isCompleted }
        return getCompleted()
    }

    @Test
    fun missingPermissionIsRequestedAndGrantedOneSkipsTheRequest() {
        val camera = ask(PermissionType.Camera)
        assertEquals(listOf(Manifest.permission.CAMERA), shadow.lastRequestedPermission.requestedPermissions.toList())
        answer(granted = true)
        assertEquals(PermissionResult.Granted, camera.result())

        val asked = shadow.lastRequestedPermission
        assertEquals(PermissionResult.Granted, ask(PermissionType.Camera).result())
        // The same request object shows that asking again for a permission already granted made no
        // new system request.
        assertSame(asked, shadow.lastRequestedPermission)
    }

    @Test
    fun rationaleDialogEnableContinuesTheRequestAndCancelSkipsIt() {
        // With the rationale flag on, the dialog comes before any system request; the assertNull
        // below confirms this.
        rationale(Manifest.permission.RECORD_AUDIO, true)
        val enabled = ask(PermissionType.Audio)
        val title = dialogButton(R.id.tvDialogTitle) as TextView
        assertEquals("Microphone access", title.text.toString())
        assertNull(shadow.lastRequestedPermission)
        dialogButton(R.id.btnPositive).performClick()
        pumpUntil { shadow.lastRequestedPermission != null }
        answer(granted = false)
        assertEquals(PermissionResult.Denied, enabled.result())
        // The next ask looks for the same "Dialog" tag, so the old fragment must be gone first.
        pumpUntil { activity.supportFragmentManager.findFragmentByTag("Dialog") == null }

        val asked = shadow.lastRequestedPermission
        val cancelled = ask(PermissionType.Audio)
        dialogButton(R.id.btnNegative).performClick()
        assertEquals(PermissionResult.Denied, cancelled.result())
        // Cancel gives Denied without sending a new system request.
        assertSame(asked, shadow.lastRequestedPermission)
    }

    @Test
    fun permanentlyDeniedPermissionOffersTheSettingsScreen() {
        // With no rationale and a denied answer, the positive button must open this package's
        // app-details settings and the result must be Settings.
        rationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false)
        val storage = ask(PermissionType.Storage)
        answer(granted = false)
        dialogButton(R.id.btnPositive).performClick()
        assertEquals(PermissionResult.Settings, storage.result())
        val settings = shadow.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
    }

    @Test
    fun clearedActivityGrantsNothing() {
        // An empty WeakReference stands for an activity that no longer exists; isAllGranted must
        // then be false.
        val matcher = com.thanosfisherman.mayi.PermissionMatcher(arrayOf(Manifest.permission.CAMERA), java.lang.ref.WeakReference(null))
        assertEquals(false, matcher.isAllGranted)
    }
}
