/*
 * Checks LightEffect.compare from the native light library on two 2 x 3 three-channel 8-bit
 * matrices. Every byte of the capture must become the larger of the two inputs, and the frame must
 * be left unchanged.
 */
package com.fenretor.light

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.android.OpenCVLoader
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Scalar
import org.robolectric.RobolectricTestRunner

/** liblight's compare, the rule light painting rests on. */
@RunWith(RobolectricTestRunner::class)
class LightEffectTest {

    @Test
    fun compareKeepsTheBrighterValueOfEachChannel() {
        // OpenCV and the native light library must both be loaded before any Mat is built or
        // compare is called.
        OpenCVLoader.initDebug()
        System.loadLibrary("light")
        val frame = Mat(2, 3, CvType.CV_8UC3, Scalar(10.0, 200.0, 30.0))
        val capture = Mat(2, 3, CvType.CV_8UC3, Scalar(100.0, 20.0, 30.0))
        LightEffect.compare(frame, capture)
        val merged = ByteArray(18)
        capture.get(0, 0, merged)
        // (10, 200, 30) against (100, 20, 30) gives (100, 200, 30), since each channel keeps its
        // own maximum. The 200 goes through toByte because it exceeds Byte's range.
        assertArrayEquals(ByteArray(18) { byteArrayOf(100, 200.toByte(), 30)[it % 3] }, merged)
        // The frame itself is left as it was.
        val source = ByteArray(18)
        frame.get(0, 0, source)
        assertArrayEquals(ByteArray(18) { byteArrayOf(10, 200.toByte(), 30)[it % 3] }, source)
    }
}
