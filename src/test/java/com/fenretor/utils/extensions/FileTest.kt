/*
 * Tests the file helpers. getImageFilePath and getVideoFilePath build names from a timestamp plus
 * a fixed part, and they create their public folders. saveAsPngImage writes a PNG that reads back
 * correctly, and throws IOException when the target folder cannot be made. rotateBitmap is checked
 * on a 2 by 1 bitmap whose two colours show where each pixel ends up.
 */
package com.fenretor.utils.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileTest {

    @Test
    fun pathsAreTimeStampedInTheCreatedPublicFolders() {
        val image = File(getImageFilePath("light"))
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        assertEquals(pictures, image.parentFile)
        assertTrue(pictures.isDirectory)
        // The name is a four-digit year, then month and day joined by underscores, a dash, six
        // digits of time, and finally the given name with .png.
        assertTrue(image.name.matches(Regex("""\d{4}_\d\d_\d\d-\d{6}light\.png""")))

        val video = getVideoFilePath()
        assertEquals(getAndroidMoviesFolder(), video.parentFile)
        assertTrue(video.parentFile!!.isDirectory)
        assertTrue(video.name.matches(Regex("""\d{4}_\d\d_\d\d-\d{6}invisibility\.mp4""")))
    }

    @Test
    fun pngIsSavedAndRotationMirrors() {
        // 2 x 1: red on the left, blue on the right.
        val bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888).apply {
            setPixel(0, 0, Color.RED)
            setPixel(1, 0, Color.BLUE)
        }
        val file = File.createTempFile("saved", ".png")
        bitmap.saveAsPngImage(file.path)
        val read = file.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(Color.BLUE, read.getPixel(1, 0))

        // Angle 0 is expected to mirror the image: blue moves from the right pixel to the left
        // one.
        val mirrored = bitmap.rotateBitmap(0f)
        assertEquals(Color.BLUE, mirrored.getPixel(0, 0))
        // At 90 degrees the size swaps from 2 by 1 to 1 by 2, and red is expected at the top.
        val turned = bitmap.rotateBitmap(90f)
        assertEquals(1 to 2, turned.width to turned.height)
        assertEquals(Color.RED, turned.getPixel(0, 0))

        // A folder that cannot exist is reported to the caller.
        assertThrows(java.io.IOException::class.java) { bitmap.saveAsPngImage(File(file, "no/such.png").path) }
    }
}
