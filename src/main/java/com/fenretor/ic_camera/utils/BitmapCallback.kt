/*
 * Defines a single-method callback for decoded bitmaps, plus a factory that turns a Kotlin lambda
 * into one.
 */
package com.fenretor.ic_camera.utils

import android.graphics.Bitmap

/**
 * Receives a decoded bitmap.
 */
interface BitmapCallback {
    /**
     * Called with the decoded bitmap, or with null when the data could not be decoded.
     */
    fun onBitmapReady(bitmap: Bitmap?)

    companion object {
        /**
         * Wraps block as a callback.
         */
        fun onBitmap(block: (Bitmap?) -> Unit): BitmapCallback = object : BitmapCallback {
            // The lambda runs on whichever thread calls onBitmapReady.
            override fun onBitmapReady(bitmap: Bitmap?) = block(bitmap)
        }
    }
}
