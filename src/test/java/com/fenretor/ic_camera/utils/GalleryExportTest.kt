/*
 * Checks the gallery export extensions by reading the single insert recorded on Robolectric's
 * content resolver. An image export writes a PNG file and inserts its row into the external images
 * table. A video export inserts a row holding the MP4 path and its duration. Both rows need dates
 * in seconds, close to the current time.
 */
package com.fenretor.ic_camera.utils

import android.graphics.Bitmap
import android.provider.MediaStore
import com.fenretor.ic_camera.recorder.PictureResult
import com.fenretor.ic_camera.recorder.VideoResult
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalleryExportTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun insertedValues() = shadowOf(context.contentResolver).insertStatements.single()

    /**
     * Dividing now by 1000, with 60 of slack, accepts a timestamp in seconds taken during the
     * test. A timestamp in milliseconds, about a thousand times larger, would fail.
     */
    private fun assertInSeconds(date: Long) = assertEquals(System.currentTimeMillis() / 1000.0, date.toDouble(), 60.0)

    @Test
    fun exportImageToGalleryWritesThePngAndItsRow() {
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()

        // Although the input is JPEG, the row must declare image/png, and its DATA must be the
        // returned path of a non-empty file.
        val path = context.exportImageToGallery(PictureResult(data = jpeg, format = PictureResult.FORMAT_JPEG))

        val insert = insertedValues()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/png", insert.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals(path, insert.contentValues.getAsString(MediaStore.Images.Media.DATA))
        assertTrue(File(path).length() > 0)
        assertInSeconds(insert.contentValues.getAsLong(MediaStore.Images.Media.DATE_ADDED))
        assertInSeconds(insert.contentValues.getAsLong(MediaStore.Images.Media.DATE_MODIFIED))
    }

    @Test
    fun exportMp4ToGalleryWritesTheVideoRow() {
        val video = VideoResult().apply {
            // The clip file is never created; only its path and duration go into the row.
            file = File(context.cacheDir, "clip.mp4")
            setDuration(1500)
        }

        context.exportMp4ToGallery(video)

        val insert = insertedValues()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals(video.file!!.absolutePath, insert.contentValues.getAsString(MediaStore.Video.Media.DATA))
        // The duration passed to setDuration must appear unchanged in the row.
        assertEquals(1500L, insert.contentValues.getAsLong(MediaStore.Video.Media.DURATION))
        assertInSeconds(insert.contentValues.getAsLong(MediaStore.Video.Media.DATE_ADDED))
        assertInSeconds(insert.contentValues.getAsLong(MediaStore.Video.Media.DATE_MODIFIED))
    }
}
