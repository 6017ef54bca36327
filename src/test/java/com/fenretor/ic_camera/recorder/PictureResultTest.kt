/*
 * Checks PictureResult's conversions. toBitmap decodes the JPEG bytes, turns the image by the
 * rotation and fits it within a bound, and toFile writes the bytes unchanged. Both report null
 * through their callbacks when decoding or writing fails. The helpers read the callback's value
 * right after the call, so they rely on the callbacks running before toBitmap and toFile return.
 */
package com.fenretor.ic_camera.recorder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.fenretor.ic_camera.utils.BitmapCallback
import com.fenretor.ic_camera.utils.FileCallback
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PictureResultTest {

    /** 40x20 JPEG: left half red, right half blue. */
    private fun jpeg(): ByteArray {
        val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        // Blue fills the whole bitmap first, then the clip limits red to x from 0 to 19, the left
        // half.
        Canvas(bitmap).apply { drawColor(Color.BLUE); clipRect(0, 0, 20, 20); drawColor(Color.RED) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
    }

    private fun PictureResult.bitmap(maxWidth: Int, maxHeight: Int): Bitmap? {
        var bitmap: Bitmap? = null
        toBitmap(maxWidth, maxHeight, BitmapCallback.onBitmap { bitmap = it })
        return bitmap
    }

    private fun PictureResult.file(file: File): File? {
        // Starts from a non-null marker, so a null result proves the callback actually passed
        // null.
        var written: File? = File("unset")
        toFile(file, object : FileCallback {
            override fun onFileReady(file: File?) { written = file }
        })
        return written
    }

    @Test
    fun toBitmapTurnsAndBoundsThePictureAndToFileWritesIt() {
        val data = jpeg()
        val result = PictureResult(rotation = 90, data = data)

        // A limit of -1 keeps the full size, and rotation 90 turns 40x20 into 20x40.
        val full = result.bitmap(-1, -1)!!
        assertEquals(20, full.width)
        assertEquals(40, full.height)
        // Turned clockwise: the red left half is now on top.
        assertTrue(Color.red(full.getPixel(10, 8)) > 200 && Color.blue(full.getPixel(10, 8)) < 60)
        assertTrue(Color.blue(full.getPixel(10, 32)) > 200 && Color.red(full.getPixel(10, 32)) < 60)

        // Fitting 20x40 into 5x20 takes the smaller of the scales 5/20 = 0.25 and 20/40 = 0.5.
        // That gives 5x10, which keeps the aspect ratio.
        val small = result.bitmap(5, 20)!!
        assertEquals(5, small.width)
        assertEquals(10, small.height)

        val file = File(Files.createTempDirectory("picture").toFile(), "picture.jpg")
        assertEquals(file, result.file(file))
        assertArrayEquals(data, file.readBytes())
    }

    @Test
    fun undecodableDataAndUnwritableFileCallBackWithNull() {
        val result = PictureResult(data = byteArrayOf(1, 2, 3))

        assertNull(result.bitmap(-1, -1))
        // The parent folder does not exist, so the write fails.
        assertNull(result.file(File(Files.createTempDirectory("picture").toFile(), "missing/picture.jpg")))
    }
}
