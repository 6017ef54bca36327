package com.fenretor.ic_camera.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.net.Uri
import android.provider.MediaStore

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.fenretor.ic_camera.recorder.PictureResult
import com.fenretor.ic_camera.recorder.VideoResult
import com.fenretor.utils.extensions.getImageFilePath
import com.fenretor.utils.extensions.rotateBitmap
import com.fenretor.utils.extensions.saveAsPngImage

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

val NOW: Long
    get() = System.currentTimeMillis()

/**
 * Scales the bitmap to the given width and height, cropping the
 * bitmap as necessary to maintain the same aspect ratio.
 * The source bitmap is recycled.
 *
 * @param newHeight height to scale to
 * @param newWidth width to scale to
 */
fun Bitmap.scaleCenterCrop(newHeight: Int, newWidth: Int): Bitmap {
    // Scaling by the larger ratio makes the source cover the target; the overflow is centered and
    // cut off. Example: 400x200 into 100x100 gives scale 0.5 and a 200x100 rect at left -50, top
    // 0.
    val sourceWidth = width
    val sourceHeight = height
    val xScale = newWidth.toFloat() / sourceWidth
    val yScale = newHeight.toFloat() / sourceHeight
    val scale = Math.max(xScale, yScale)
    val scaledWidth = scale * sourceWidth
    val scaledHeight = scale * sourceHeight
    val left = (newWidth - scaledWidth) / 2
    val top = (newHeight - scaledHeight) / 2
    val targetRect = RectF(left, top, left + scaledWidth, top + scaledHeight)
    val dest = Bitmap.createBitmap(newWidth, newHeight, config!!)
    val canvas = Canvas(dest)
    canvas.drawBitmap(this, null, targetRect, null)
    // The receiver cannot be used after this call; callers keep only the returned bitmap.
    this.recycle()
    return dest
}

fun Context.exportMp4ToGallery(video: VideoResult) {
    var videoFilePath: String? = ""
    try {
        // A null file leaves DATA null in the inserted row; every failure is only logged.
        videoFilePath = video.file?.absolutePath

        val values = ContentValues(6)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        values.put(MediaStore.Video.Media.DATA, videoFilePath)
        // DATE_ADDED and DATE_MODIFIED are in seconds, DATE_TAKEN in milliseconds.
        values.put(MediaStore.Video.Media.DATE_ADDED, NOW / 1000)
        values.put(MediaStore.Video.Media.DATE_TAKEN, NOW)
        values.put(MediaStore.Video.Media.DATE_MODIFIED, NOW / 1000)
        values.put(MediaStore.Video.Media.DURATION, video.duration)

        contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)

        val contentUri = Uri.parse("file://$videoFilePath")
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri)
        this.sendBroadcast(mediaScanIntent)

    } catch (t: Throwable) {
        Timber.w(t) { "" }
    }
}

fun Context.exportImageToGallery(picture: PictureResult): String {
    // IMAGE ==============
    val imageFilePath = getImageFilePath("invisibility")

    try {
        picture.getImageAsBitmap { imageBitmap ->
            if (imageBitmap != null) {
                // A null bitmap or a null rotation result skips the export without a log.
                imageBitmap.rotateBitmap(180f)?.let {
                    exportImage(it, imageFilePath)
                }
            }
        }

    } catch (t: Throwable) {
        Timber.w(t) { "" }
    }
    // END IMAGE ==========

    return imageFilePath
}

fun Context.exportImage(bitmap: Bitmap, imageFilePath: String = getImageFilePath("light_painting")): String? {
    // IMAGE ==============
    var written = false
    try {
        // The PNG is written before the MediaStore row, so DATA names an existing file. Null is
        // returned when the PNG could not be written; a failed row or broadcast is only logged.
        bitmap.saveAsPngImage(imageFilePath)
        written = true

        val values = ContentValues(5)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        // DATE_ADDED and DATE_MODIFIED are in seconds, DATE_TAKEN in milliseconds.
        values.put(MediaStore.Images.Media.DATE_ADDED, NOW / 1000)
        values.put(MediaStore.Images.Media.DATE_TAKEN, NOW)
        values.put(MediaStore.Images.Media.DATE_MODIFIED, NOW / 1000)
        values.put(MediaStore.Images.Media.DATA, imageFilePath)

        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val contentUri = Uri.parse("file://$imageFilePath")
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri)
        this.sendBroadcast(mediaScanIntent)
    } catch (t: Throwable) {
        Timber.w(t) { "" }
    }
    // END IMAGE ==========

    return imageFilePath.takeIf { written }
}

suspend fun AppCompatActivity.saveImageAndShare(image: Bitmap): Uri? {
    val cachePath = File(this.cacheDir, "images")
    var bmpUri: Uri? = null
    // Save the image
    try {
        // Only IOException is caught; other exceptions leave this function.
        cachePath.mkdirs() // don't forget to make the directory

        val formattedDate = SimpleDateFormat("yyyy_MM_dd-HHmmss", Locale.UK).format(Date())
        // Names change once per second, so two shares in one second overwrite the same file.
        val file = File(cachePath, "${formattedDate}light_share.png")
        // PNG is lossless, so the quality of 90 is ignored. The stream is closed on failure too.
        FileOutputStream(file).use { stream ->
            image.compress(Bitmap.CompressFormat.PNG, 90, stream)
            stream.flush()
        }

        // The authority must match a FileProvider declared for the app, or this throws an
        // IllegalArgumentException that is not caught here.
        bmpUri = FileProvider.getUriForFile(this, "com.fenretor", file)
    } catch (e: IOException) {
        Timber.w(e) { "IOException while trying to write file for sharing: " }
    }

    // Share result with the other apps
    withContext(Dispatchers.Main) {
        Timber.w { "Jumped to UI" }
        // A null uri means saving failed; nothing is shared and null is returned.
        bmpUri?.let { shareImageUri(it) }
    }
    return bmpUri
}
private fun AppCompatActivity.shareImageUri(uri: Uri) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    // Lets the receiving app read the content URI.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.type = "image/png"
    startActivity(intent)
}
