/*
 * Rotates a semi-planar YUV frame clockwise by 90, 180 or 270 degrees into a new array of the same
 * length. The layout is a full Y plane followed by interleaved chroma pairs at half height. Each
 * source pixel's luma and chroma are mapped through one swap-and-mirror step.
 */
package com.fenretor.ic_camera.utils

import com.fenretor.ic_camera.options.Size

@Deprecated("")
object RotationHelper {
    fun rotate(yuv: ByteArray, size: Size, rotation: Int): ByteArray {
        if (rotation == 0) return yuv
        // Only 90, 180 and 270 reach here, since 0 returned the input array itself.
        if ((rotation % 90 != 0) || (rotation < 0) || (rotation > 270)) {
            throw IllegalArgumentException("0 <= rotation < 360, rotation % 90 == 0")
        }

        val w = size.width
        val h = size.height
        val ySize = w * h

        val output = ByteArray(yuv.size)

        // determine whether width and height need to flip
        val flip = rotation % 180 != 0

        // determine whether x and y need to flip
        val flipX = rotation % 270 != 0
        // For 90: flip and flipX are set, so pixel (i, j) lands at column h-1-j, row i.
        val flipY = rotation >= 180

        for (j in 0..<h) {
            for (i in 0..<w) {
                val yIn = j * w + i
                // Row j/2 and column rounded down to even, so a 2x2 pixel block shares one pair
                // and rewrites it with the same values.
                val uIn = ySize + (j shr 1) * w + (i and 1.inv())
                val vIn = uIn + 1

                val wOut = if (flip) h else w
                val hOut = if (flip) w else h
                val iSwapped = if (flip) j else i
                val jSwapped = if (flip) i else j

                val iOut = if (flipX) wOut - iSwapped - 1 else iSwapped
                val jOut = if (flipY) hOut - jSwapped - 1 else jSwapped

                val yOut = jOut * wOut + iOut
                val uOut = wOut * hOut + (jOut shr 1) * wOut + (iOut and 1.inv())
                val vOut = uOut + 1

                output[yOut] = yuv[yIn]
                output[uOut] = yuv[uIn]
                output[vOut] = yuv[vIn]
            }
        }
        return output
    }
}
