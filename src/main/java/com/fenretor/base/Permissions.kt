/*
 * Requests an Android runtime permission through MayI and turns its callbacks into a suspending
 * call that resumes with a PermissionResult. When MayI reports a permanent denial, or asks for a
 * rationale, a WowAlertDialog is shown from a coroutine started with the ui extension on
 * GlobalScope. Answering that dialog with true opens this app's system settings page. Separately,
 * MIUI devices are detected by reading a system property through the getprop shell command.
 */
package com.fenretor.base

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.thanosfisherman.mayi.MayI
import com.fenretor.utils.extensions.safeResume
import com.fenretor.utils.extensions.ui
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * The dialog's title and content come from the permission; callers treat only a result of exactly
 * true as acceptance, so false or null counts as refusal.
 */
private suspend fun AppCompatActivity.showDialog(permission: PermissionType) =
        WowAlertDialog.show(permission.title, permission.content, "Cancel", "Enable", supportFragmentManager)

/**
 * Both checks must pass: the manufacturer matches ignoring case, and the MIUI version property is
 * non-empty; a null property becomes empty through orEmpty, giving false.
 */
fun isMiUi() = "xiaomi".equals(Build.MANUFACTURER, true) && getSystemProperty("ro.miui.ui.version.name").orEmpty().isNotEmpty()

fun AppCompatActivity.handleXiaomi() {
    GlobalScope.ui {
        // The Camera texts are shown whatever permission is involved.
        val result = showDialog(PermissionType.Camera)
        if (result == true) {
            launchAppSettings()
            delay(250)
        }
    }
}

/**
 * Only the first line of getprop's output is returned; an IOException yields null.
 */
private fun getSystemProperty(propName: String): String? {
    var line: String
    var input: BufferedReader? = null
    try {
        val p = Runtime.getRuntime().exec("getprop $propName")
        input = BufferedReader(InputStreamReader(p.inputStream), 1024)
        line = input.readLine()
        input.close()
    } catch (ex: IOException) {
        return null
    } finally {
        // Closes the reader on every path, including when readLine throws.
        if (input != null) {
            try {
                input.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
    return line
}

private fun AppCompatActivity.launchAppSettings() {
    // The package URI points the details screen at this app.
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        data = Uri.fromParts("package", packageName, null)
    }
    Timber.w("Before startActivity!")
    startActivity(intent)
}

// Requests the permission and suspends until the user has decided
suspend fun AppCompatActivity.asyncPermission(permission: PermissionType) = suspendCancellableCoroutine<PermissionResult> { cont ->
    Timber.e("\n\nPermission Asking!! $permission!\n")
    // The branches run in order: a grant wins, then a permanent denial, and anything else resolves
    // as Denied.
    MayI.withActivity(this).withPermission(permission.permissionName).onResult {
        Timber.e("\n\nPermission Result!! $permission!\n $it")
        when {
            it.isGranted -> {
                cont.safeResume(PermissionResult.Granted)
                Timber.e("Permission Granted $permission!")
            }
            it.isPermanentlyDenied -> {
                GlobalScope.ui {
                    Timber.e("Denied $permission! Permamently? true")
                    val dialogResult = showDialog(permission)
                    // Settings is reported only after the settings screen was launched and 250 ms
                    // have passed; otherwise the result is Denied.
                    if (dialogResult == true) {
                        launchAppSettings()
                        delay(250)
                        cont.safeResume(PermissionResult.Settings)
                    }
                    else {
                        cont.safeResume(PermissionResult.Denied)
                    }
                }
            }
            else -> cont.safeResume(PermissionResult.Denied)
        }
    }.onRationale { _, token ->
        GlobalScope.ui {
            val wantsContinue = showDialog(permission) == true
            delay(150)
            // Continuing lets MayI proceed, so its outcome still arrives through onResult;
            // skipping abandons the request.
            if (wantsContinue) {
                Timber.e("Permission Rationale $permission! Continue!")
                token.continuePermissionRequest()
            } else {
                Timber.e("Permission Rationale $permission! Cancel!")
                token.skipPermissionRequest()
            }
        }

    }.check()
}
