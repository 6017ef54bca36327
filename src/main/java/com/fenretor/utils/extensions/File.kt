package com.fenretor.utils.extensions

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Environment
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Names have one-second resolution, so two calls within the same second return the same path.
 */
fun getVideoFilePath(): File =
    File(
        getAndroidMoviesFolder().absolutePath + "/" +
                SimpleDateFormat("yyyy_MM_dd-HHmmss", Locale.UK)
                    .format(Date()) + "invisibility" + ".mp4"
    )

fun getAndroidMoviesFolder(): File {
    val file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
    // mkdirs returns false when the folder already exists, so false here is normal.
    Timber.w("Created = ${file.mkdirs()} || path = $file")
    return file
}

fun getImageFilePath(app: String) =
    getAndroidImageFolder().absolutePath + "/" +
            SimpleDateFormat("yyyy_MM_dd-HHmmss", Locale.UK)
                .format(Date()) + app + ".png"

private fun getAndroidImageFolder(): File {
    val file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    Timber.w("Created = ${file.mkdirs()} || path = $file")
    return file
}

fun Bitmap.saveAsPngImage(filePath: String) {
    try {
        val file = File(filePath)
        // The stream is closed on failure too. PNG is lossless, so the quality argument has no
        // effect; compress returns false when the stream could not be written.
        FileOutputStream(file).use { outStream ->
            if (!compress(Bitmap.CompressFormat.PNG, 100, outStream)) throw IOException("Could not write $filePath")
        }
    } catch (e: Exception) {
        // Failures are printed and passed on, so the caller does not go on as if it was written.
        e.printStackTrace()
        throw e
    }
}

fun Bitmap.rotateBitmap(angle: Float) = Matrix().run {
    postRotate(angle)
    // Mirrors horizontally about the centre after rotating.
    postScale(-1f, 1f, width / 2f, height / 2f)
    Bitmap.createBitmap(this@rotateBitmap, 0, 0, width, height, this, true)
}
