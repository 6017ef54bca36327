/*
 * Turns picture bytes into a bounded, rotated bitmap, or writes them to a file, and passes the
 * outcome to a callback on the calling thread. Decoding reads the picture size first, picks a
 * power-of-two sample size, decodes, then scales and rotates with a single matrix.
 */
package com.fenretor.ic_camera.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

object CameraUtils {

    /**
     * Decodes JPEG data into a bitmap no larger than maxWidth x maxHeight once turned by rotation
     * (0, 90, 180 or 270), keeping the aspect ratio, and hands it to callback. A bound of 0 or less
     * leaves that side unbounded. The callback gets null when the data can't be decoded.
     */
    fun decodeBitmap(data: ByteArray, maxWidth: Int, maxHeight: Int, options: BitmapFactory.Options,
                     rotation: Int, callback: BitmapCallback) {
        callback.onBitmapReady(decodeBitmap(data, maxWidth, maxHeight, options, rotation))
    }

    private fun decodeBitmap(data: ByteArray, maxWidth: Int, maxHeight: Int, options: BitmapFactory.Options,
                             rotation: Int): Bitmap? {
        // The bounds apply to the turned picture, so they swap sides for 90 and 270.
        val flip = rotation % 180 != 0
        val maxW = if (flip) maxHeight else maxWidth
        val maxH = if (flip) maxWidth else maxHeight

        // This first pass only fills options.outWidth and outHeight; no pixels are decoded.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(data, 0, data.size, options)
        val width = options.outWidth
        val height = options.outHeight
        // A size of zero or less means the bytes are not a decodable picture.
        if (width <= 0 || height <= 0) return null

        // The largest power of two that keeps the decoded picture at least as big as the bounds.
        var sampleSize = 1
        // Example: width 4000 and maxW 1000. 4000/2 = 2000 and 4000/4 = 1000 both reach 1000, but
        // 4000/8 = 500 does not, so sampleSize ends at 4.
        while ((maxW > 0 && width / (sampleSize * 2) >= maxW) || (maxH > 0 && height / (sampleSize * 2) >= maxH)) {
            sampleSize *= 2
        }
        // options belongs to the caller and is left with inJustDecodeBounds false and this
        // inSampleSize.
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize

        val bitmap = try {
            BitmapFactory.decodeByteArray(data, 0, data.size, options)
        } catch (e: OutOfMemoryError) {
            Timber.w(e) { "Failed to decode the picture" }
            null
        } ?: return null

        // Scales the rest of the way down to the bounds.
        var scale = 1f
        // Example: a decoded size of 1000x750 with maxW 800 and maxH 500. The width gives a scale
        // of 0.8, then 750 * 0.8 = 600 is over 500, so the scale becomes 500/750, about 0.667.
        if (maxW > 0 && bitmap.width > maxW) scale = maxW.toFloat() / bitmap.width
        if (maxH > 0 && bitmap.height * scale > maxH) scale = maxH.toFloat() / bitmap.height
        if (scale == 1f && rotation == 0) return bitmap

        val matrix = Matrix()
        matrix.postScale(scale, scale)
        matrix.postRotate(rotation.toFloat())
        val result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // createBitmap can hand back the source itself, so the source is recycled only when a new
        // bitmap came back.
        if (result != bitmap) bitmap.recycle()
        return result
    }

    /**
     * Writes data to file and calls back with the file, or with null when writing fails.
     */
    fun writeToFile(data: ByteArray, file: File, callback: FileCallback) {
        val result = try {
            // use closes the stream even when write throws.
            FileOutputStream(file).use { it.write(data) }
            file
        } catch (e: IOException) {
            Timber.w(e) { "Failed to write $file" }
            null
        }
        callback.onFileReady(result)
    }
}
