/*
 * Robolectric tests of the Binding helpers against real views in a set-up Activity. They cover the
 * visibility helpers, the spinner's delayed show and hide, fades, drawables and active colours.
 * They also cover timer text, the picker, toggle and grid span setters, and image loading from a
 * file path. Views that need a window are first put into the activity through attach. Time-driven
 * effects are moved forward with ShadowLooper on the main looper.
 */
package com.fenretor.utils.extensions

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenretor.light.R
import com.fenretor.utils.widget.ContentLoadingSpinKitView
import com.shawnlin.numberpicker.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BindingTest {

    /**
     * JUnit builds a new test instance for every test, so each test gets its own activity and
     * views never carry over between tests.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Replaces the activity's content with a new FrameLayout that holds only this view, so the
     * view is attached to a window, and returns the same view.
     */
    private fun <T : View> attach(view: T): T = view.also {
        activity.setContentView(FrameLayout(activity).apply { addView(it) })
    }

    @Test
    fun showIfHideGoneAndHideIfKeepsSpace() {
        val view = View(activity)
        Binding.showIf(view, false)
        assertEquals(View.GONE, view.visibility)
        Binding.showIf(view, true)
        assertEquals(View.VISIBLE, view.visibility)
        // Per these assertions, null acts as false: showIf(null) gives GONE, and hideIf(null)
        // below gives VISIBLE.
        Binding.showIf(view, null)
        assertEquals(View.GONE, view.visibility)

        // hideIf uses INVISIBLE, which keeps the view's space, while showIf uses GONE.
        Binding.hideIf(view, true)
        assertEquals(View.INVISIBLE, view.visibility)
        Binding.hideIf(view, null)
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun spinnerShowsAndHidesThroughItsOwnDelays() {
        val spinner = attach(ContentLoadingSpinKitView(activity).apply { visibility = View.GONE })
        // Running only the tasks due now leaves the spinner GONE. It turns VISIBLE after one
        // second of looper time, so the show waits on a delay.
        Binding.showIf(spinner, true)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, spinner.visibility)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, spinner.visibility)

        // Hiding is also expected to finish within one second of looper time.
        Binding.hideIf(spinner, true)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.GONE, spinner.visibility)
    }

    @Test
    fun fadeShowIfChangesVisibilityWhenTheFadeEnds() {
        val view = attach(View(activity))
        // The view stays VISIBLE while the fade runs. After 2 seconds of looper time, alpha is 0
        // and only then is the view GONE.
        Binding.fadeInOff(view, false)
        assertEquals(View.VISIBLE, view.visibility)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(0f, view.alpha)
        assertEquals(View.GONE, view.visibility)

        Binding.fadeInOff(view, true)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(1f, view.alpha)
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun drawableOrHideAndIsActive() {
        val image = ImageView(activity)
        Binding.drawableOrHide(image, R.drawable.ic_product_placeholder)
        assertTrue(image.visibility == View.VISIBLE && image.drawable != null)
        // Binding.HIDE, like null below, hides the image with GONE instead of setting a drawable.
        Binding.drawableOrHide(image, Binding.HIDE)
        assertEquals(View.GONE, image.visibility)
        // The drawable is set again first, so the null case starts from a visible image.
        Binding.drawableOrHide(image, R.drawable.ic_product_placeholder)
        Binding.drawableOrHide(image, null)
        assertEquals(View.GONE, image.visibility)

        val text = AppCompatTextView(activity)
        // For a text view the active flag picks one of two colour resources. For any other view it
        // sets alpha, 0.6 when inactive and 1 when active.
        Binding.setActiveColor(text, true)
        assertEquals(ContextCompat.getColor(activity, R.color.grey_pinkish), text.currentTextColor)
        Binding.setActiveColor(text, false)
        assertEquals(ContextCompat.getColor(activity, R.color.white_10), text.currentTextColor)
        Binding.setActiveColor(image, false)
        assertEquals(0.6f, image.alpha)
        Binding.setActiveColor(image, true)
        assertEquals(1f, image.alpha)
    }

    @Test
    fun timerShowsMinutesAndSecondsInAnyTimeZone() {
        val zone = TimeZone.getDefault()
        // A zone whose offset from UTC includes half an hour would shift the shown minutes if the
        // formatting applied the local zone. The old default is restored in finally so other tests
        // are not affected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val text = AppCompatTextView(activity)
            // 75 seconds is 1 minute and 15 seconds, which shows as 01:15.
            Binding.timerText(text, 75)
            assertEquals("01:15", text.text.toString())
            // 3661 seconds is 1 hour, 1 minute and 1 second. The hour is dropped, giving 01:01.
            Binding.timerText(text, 3661)
            assertEquals("01:01", text.text.toString())
            Binding.timerText(text, null)
            assertEquals("00:00", text.text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun pickerToggleAndSpanCount() {
        val picker = NumberPicker(activity).apply { minValue = 0; maxValue = 10; value = 3 }
        Binding.setNumberValue(picker, 7)
        assertEquals(7, picker.value)
        // null is expected to set the value to 0, which is the picker's minimum here.
        Binding.setNumberValue(picker, null)
        assertEquals(0, picker.value)

        val toggle = AppCompatToggleButton(activity)
        // The text must survive toggling both ways, although a ToggleButton normally swaps in its
        // on or off text when checked changes.
        Binding.toggleText(toggle, "5 s")
        toggle.isChecked = true
        assertEquals("5 s", toggle.text.toString())
        toggle.isChecked = false
        assertEquals("5 s", toggle.text.toString())

        val grid = GridLayoutManager(activity, 2)
        val list = RecyclerView(activity).apply { layoutManager = grid }
        // setSpan changes the span count of the list's GridLayoutManager. 0 is expected to become
        // 1, because GridLayoutManager rejects a span count below 1.
        Binding.setSpan(list, 4)
        assertEquals(4, grid.spanCount)
        Binding.setSpan(list, 0)
        assertEquals(1, grid.spanCount)
    }

    @Test
    fun photoFromPathShowsThePlaceholderThenThePhoto() {
        // An 8 by 8 red PNG goes to a temp file, so the loaded image can be checked by the colour
        // of one pixel.
        val file = File.createTempFile("photo", ".png")
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.saveAsPngImage(file.path)
        // The view gets a fixed 16 by 16 size and is attached, so it has a window and non-zero
        // dimensions.
        val image = attach(ImageView(activity).apply { layoutParams = FrameLayout.LayoutParams(16, 16) })

        Binding.setImageFromUrl(image, file.path)
        // A drawable is already present before the file has loaded; this is the placeholder.
        assertNotNull(image.drawable)
        // Loading finishes off the main thread. The test polls for up to 10 seconds, sleeping 20
        // ms and running main-looper tasks each round, until a BitmapDrawable replaces the
        // placeholder.
        val end = System.currentTimeMillis() + 10_000
        while (image.drawable !is BitmapDrawable && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(Color.RED, (image.drawable as BitmapDrawable).bitmap.getPixel(4, 4))

        // After a null path, the view is still expected to show a BitmapDrawable.
        Binding.setImageFromUrl(image, null)
        assertTrue(image.drawable is BitmapDrawable)
    }
}
