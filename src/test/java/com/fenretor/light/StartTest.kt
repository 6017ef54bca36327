/*
 * Finds the launcher activity the way a launcher does, by asking the package manager for
 * ACTION_MAIN with CATEGORY_LAUNCHER in the app's own package. It starts that activity with the
 * same intent and checks that it is LightActivity with FLAG_FULLSCREEN set on its window. The PNG
 * path is relative to the test's working directory.
 */
package com.fenretor.light

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.robolectric.RuntimeEnvironment
import com.fenretor.base.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start: the host launches App and the manifest's launcher activity, resumes it, and the
 * screen is written to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherActivityStartsFullScreenAndIsDrawn() {
        val app = RuntimeEnvironment.getApplication() as App
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single fails unless exactly one activity answers the launcher intent.
        val info = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        ShadowLooper.idleMainLooper()

        assertEquals(LightActivity::class.java, type)
        assertTrue(activity.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)

        val root = activity.window.decorView
        // createBitmap throws on a zero width or height, so the decor view must already have been
        // laid out by setup and idle.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(file.length() > 0)
    }
}
