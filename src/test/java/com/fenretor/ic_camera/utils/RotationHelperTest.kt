/*
 * Checks that RotationHelper.rotate turns a tiny YUV frame clockwise by 90, 180 and 270 degrees.
 * The luma bytes and the per-block chroma pairs move together. Any other angle is rejected with
 * IllegalArgumentException.
 */
package com.fenretor.ic_camera.utils

import com.fenretor.ic_camera.options.Size
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Suppress("DEPRECATION")
class RotationHelperTest {

    // 4x2 frame: Y rows 0 1 2 3 / 4 5 6 7, then one chroma pair per 2x2 block: (8, 9) left, (10, 11) right.
    private val frame = ByteArray(12) { it.toByte() }

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun rotatesClockwiseByRightAngles() {
        // At 90 degrees the result is 2 wide and 4 tall. Its first row takes source column 0 from
        // the bottom up, giving 4, 0. The left chroma block ends up on top, so 8, 9 stays first.
        assertArrayEquals(bytes(4, 0, 5, 1, 6, 2, 7, 3, 8, 9, 10, 11), RotationHelper.rotate(frame, Size(4, 2), 90))
        // At 180 degrees the Y plane reverses and the two chroma pairs swap places. At 270 degrees
        // the right-hand block comes first.
        assertArrayEquals(bytes(7, 6, 5, 4, 3, 2, 1, 0, 10, 11, 8, 9), RotationHelper.rotate(frame, Size(4, 2), 180))
        assertArrayEquals(bytes(3, 7, 2, 6, 1, 5, 0, 4, 10, 11, 8, 9), RotationHelper.rotate(frame, Size(4, 2), 270))
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesOtherAngles() {
        RotationHelper.rotate(frame, Size(4, 2), 45)
    }
}
