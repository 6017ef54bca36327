/*
 * Extension helpers that each wrap one or two platform calls on the receiver they are called on;
 * none of them keeps state between calls.
 */
package com.fenretor.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.view.Surface
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * The string resource is parsed as HTML in legacy mode, so its tags become spans.
 */
fun Context.getHtml(@StringRes res: Int): Spanned {
    return HtmlCompat.fromHtml(
        getString(res),
        HtmlCompat.FROM_HTML_MODE_LEGACY
    )
}

/**
 * resFormat's text fills the first format argument of res, then the whole string is parsed as
 * HTML, so markup from either resource becomes spans.
 */
fun Context.getHtml(@StringRes res: Int, @StringRes resFormat: Int): Spanned {
    return HtmlCompat.fromHtml(
        getString(res, getString(resFormat)),
        HtmlCompat.FROM_HTML_MODE_LEGACY
    )
}

fun Activity.isMultiWindows(): Boolean {
    // isInMultiWindowMode exists only from API 24, and older devices have no multi-window mode.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        this.isInMultiWindowMode
    } else {
        false
    }
}

fun AppCompatActivity.lockOrientation() {
    // A missing WindowManager leaves display null through the safe call.
    val display = ContextCompat.getSystemService(this, WindowManager::class.java)?.defaultDisplay
    // Falls back to ROTATION_0, which locks portrait when the display can't be read.
    val rotation = display?.rotation ?: Surface.ROTATION_0

    // Locks the current rotation, so turning the device no longer changes the layout.
    requestedOrientation = when (rotation) {
        // Example: a display reporting ROTATION_90 is locked to landscape, while ROTATION_270
        // falls to else and locks reverse landscape.
        Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
        else -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
    }
}

fun View.getParentView(): View {
    // Throws if the view has no parent or the parent is not a View.
    return this.parent as View
}

/**
 * Asks the parents to scroll so that this view and the area below it become visible.
 */
fun View.scrollToShow() {
    // Covers the view plus five more view heights below it, e.g. a 40px view asks for 0..240px to
    // be on screen.
    this.requestRectangleOnScreen(Rect(0, 0, this.width, this.height * 6), false)
}

inline fun AppCompatActivity.start(destination: KClass<*>, request: Int = -1, finish: Boolean = false, crossinline args: Intent.() -> Unit = {}) {
    val intent = Intent(this, destination.java)
    // args runs on the intent before it is sent, so extras it sets reach the started activity.
    args(intent)
    // The default request of -1 is negative, so no result is delivered back to this activity.
    this.startActivityForResult(intent, request)
    // finishAfterTransition closes this activity once its exit transition ends; with finish false,
    // the caller stays open.
    if (finish) this.finishAfterTransition()
}

inline fun Context.start(destination: KClass<*>, crossinline args: Intent.() -> Unit = {}) {
    val intent = Intent(this, destination.java)
    args(intent)
    // Required when this context is not an Activity, for example the application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/**
 * The url is opened by whichever app handles ACTION_VIEW; startActivity throws
 * ActivityNotFoundException when none does.
 */
fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    startActivity(intent)
}

fun AppCompatActivity.setupCameraActivity() {
    // Hides the status and navigation bars; with IMMERSIVE, an edge swipe brings them back and
    // clears these flags.
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    // Cutout modes exist only from API 28; SHORT_EDGES lets content extend into the cutout on the
    // short edges.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
    // keep screen on
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    // Lets the window extend beyond the screen's decorated area, behind the system bars.
    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
}

/**
 * Replaces any existing arguments with a fresh Bundle filled by block.
 */
inline fun <reified T : Fragment> T.args(block: (Bundle) -> Unit): T =
    this.apply { arguments = Bundle().also(block) }
