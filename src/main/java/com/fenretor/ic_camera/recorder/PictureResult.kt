package com.fenretor.ic_camera.recorder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location

import com.fenretor.ic_camera.options.Facing
import com.fenretor.ic_camera.options.Size
import com.fenretor.ic_camera.utils.BitmapCallback
import com.fenretor.ic_camera.utils.CameraUtils
import com.fenretor.ic_camera.utils.FileCallback

import java.io.File

/**
 * Holds the result of a picture together with its metadata, such as
 * result size, rotation, facing value or physical location.
 *
 * It allows to load the result in different formats (bitmap and File
 * for now), using [toBitmap] and [toFile] methods.
 *
 */
data class PictureResult(
        /**
         * Whether this result is a snapshot result.
         */
        var isSnapshot: Boolean = false,

        /**
         * Gets the location of the picture result, if one was set.
         *
         * @return the location
         */
        var location: Location? = null,

        /**
         * This can be: 0, 90, 180, 270.
         * @return exif rotation
         */
        var rotation: Int = 0,

        /**
         * Gets the real result size of this picture.
         *
         * @return the real result size.
         */
        var size: Size = Size(0, 0),

        /**
         * Returns the facing value used when taking this picture.
         *
         * @return the facing value
         */
        var facing: Facing = Facing.BACK,

        /** The picture data.  */
        var data: ByteArray = byteArrayOf(0),

        /** The picture bitmap, if any.  */
        var bitmap: Bitmap? = null,

        /**
         * Gets the format in which this picture result is available:
         * either [FORMAT_BITMAP] or [FORMAT_JPEG].
         *
         * @return the picture result format
         */
        var format: Int = 0) {

    companion object {

        /**
         * A value for [format]. This result is based on a [Bitmap].
         */
        val FORMAT_BITMAP = 1

        /**
         * A value for [format]. This result is based on a [ByteArray] of JPEG data,
         * which can be read with [toBitmap] or written with [toFile].
         */
        val FORMAT_JPEG = 0

    }

    /**
     * This decodes data, so it only applies to FORMAT_JPEG results. The stored rotation is passed
     * along with the bounds.
     */
    fun toBitmap(maxWidth: Int, maxHeight: Int, callback: BitmapCallback) {
        CameraUtils.decodeBitmap(data, maxWidth, maxHeight,
                BitmapFactory.Options(), rotation, callback)
    }

    fun toBitmap(callback: BitmapCallback) {
        toBitmap(-1, -1, callback)
    }

    /**
     * Only the data bytes are written. For a FORMAT_BITMAP result, the bitmap field is not used.
     */
    fun toFile(file: File, callback: FileCallback) {
        CameraUtils.writeToFile(data, file, callback)
    }

    /**
     * data is hashed by content, not identity, so two results holding equal bytes hash alike,
     * matching equals.
     */
    override fun hashCode(): Int {
        var result = isSnapshot.hashCode()
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + rotation
        result = 31 * result + size.hashCode()
        result = 31 * result + facing.hashCode()
        result = 31 * result + data.contentHashCode()
        result = 31 * result + (bitmap?.hashCode() ?: 0)
        result = 31 * result + format
        return result
    }

    /**
     * Only FORMAT_JPEG is decoded from data, through toBitmap with -1 bounds. Any other format
     * passes the stored bitmap, which may be null, straight to block.
     */
    fun getImageAsBitmap(block: (Bitmap?) -> Unit) {
        if (this.format == PictureResult.FORMAT_JPEG) {
            this.toBitmap(BitmapCallback.onBitmap { maxBitmap ->
                block(maxBitmap)
            })
        }
        else {
            block(this.bitmap)
        }
    }

    /**
     * This is overridden because the generated data-class equals would compare the ByteArray by
     * reference. Here data is compared with contentEquals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PictureResult

        if (isSnapshot != other.isSnapshot) return false
        if (location != other.location) return false
        if (rotation != other.rotation) return false
        if (size != other.size) return false
        if (facing != other.facing) return false
        if (!data.contentEquals(other.data)) return false
        if (bitmap != other.bitmap) return false
        return format == other.format
    }

}
