package com.fenretor.ic_camera.options

/**
 * A buddy class for [android.hardware.Camera.Size].
 * It is more convenient to use in a typical camera app.
 */
class Size(width: Int, height: Int) : Comparable<Size> {

    /**
     * Returns the size's width.
     *
     * @return the width
     */
    val width: Int = width

    /**
     * Returns the size's height.
     *
     * @return the height
     */
    val height: Int = height

    /**
     * Flips width and height.
     * @return a new, flipped size
     */
    internal fun flip(): Size {
        return Size(height, width)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (this === other) {
            return true
        }

        return if (other is Size) {
            width == other.width && height == other.height
        } else {
            false
        }
    }

    override fun toString(): String {
        return width.toString() + "x" + height
    }

    override fun hashCode(): Int {
        // Rotating width by 16 bits keeps 640x480 and 480x640 apart (41943520 vs 31457920), and
        // equal sizes always hash alike, as equals requires.
        return height xor ((width ushr 16) or (width shl 16))
    }

    /**
     * This compares area only, so 640x480 and 480x640 compare as 0 while not being equal.
     */
    override fun compareTo(another: Size): Int {
        return width * height - another.width * another.height
    }

    companion object {

        internal val DEFAULT = Size(0, 0)
    }
}
