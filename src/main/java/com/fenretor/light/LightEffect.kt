/*
 * Turns NV21 camera frames into upright bitmaps and builds a captured image through a small state
 * machine. onFrame hands each PREVIEW frame to the callback; in CAPTURE it seeds capture from the
 * first frame and folds later ones in with the native compare. The rotation-taking toggleState
 * steps PREVIEW, CAPTURE, RESULT and back, passing through OFF so onFrame skips frames while state
 * changes. state, capture and captureRotation are shared between frame callbacks and launched
 * coroutines.
 */
package com.fenretor.light

import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.frame.Frame
import com.fenretor.light.LightState.*
import com.fenretor.utils.extensions.io
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.opencv.android.Utils
import org.opencv.core.Core.ROTATE_180
import org.opencv.core.Core.ROTATE_90_CLOCKWISE
import org.opencv.core.Core.ROTATE_90_COUNTERCLOCKWISE
import org.opencv.core.Core.flip
import org.opencv.core.Core.rotate
import org.opencv.core.CvType.CV_8UC1
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc.COLOR_YUV2RGB_NV21
import org.opencv.imgproc.Imgproc.cvtColor

object LightEffect {
    /**
     * Native routine that receives the raw addresses of two Mats.
     */
    private external fun compare(src: Long, dst: Long)
    fun compare(src: Mat, dst: Mat) = compare(src.nativeObj, dst.nativeObj)

    var state = PREVIEW
    /**
     * Running capture image, created from the first CAPTURE frame and freed by release.
     */
    private var capture: Mat? = null
    var resultBitmap: Bitmap? = null

    fun release() {
        capture?.release()
        capture = null
    }

    /**
     * Sets OFF at once; for OFF it frees capture after 100 ms and resumes PREVIEW 200 ms later,
     * while any other newState leaves state at OFF.
     */
    fun toggleState(scope: CoroutineScope, newState: LightState): Unit = with(scope) {
        state = OFF
        when(newState){
            OFF -> {
                launch {
                    delay(100)
                    release()
                    delay(200)
                    state = PREVIEW
                }
            }
            else -> {

            }
        }
    }
    /**
     * Device rotation in degrees, recorded on entering CAPTURE and undone when the result is
     * built.
     */
    var captureRotation = 0f
    fun toggleState(scope: CoroutineScope, rotation:Float, block: (bitmap: Bitmap) -> Unit): Unit = with(scope) {
        when(state) {
            OFF, COUNTDOWN -> {
                launch {
                    state = OFF
                    delay(100)
                    state = PREVIEW
                }
            }
            PREVIEW -> {
                launch {
                    state = OFF
                    delay(100)
                    state = CAPTURE
                    captureRotation = rotation
                }
            }
            CAPTURE -> {
                state = RESULT
                io {
                    resultBitmap?.recycle()
                    delay(200)
                    // Undo the device rotation recorded when the capture started
                    val rotType = when(captureRotation.roundToInt()){
                        // Rounding matters: 89.6 rounds to 90 and rotates counterclockwise, while
                        // 45 gives -1 and no rotation.
                        90 -> ROTATE_90_COUNTERCLOCKWISE
                        180 -> ROTATE_180
                        270 -> ROTATE_90_CLOCKWISE
                        else -> -1
                    }
                    if(rotType != -1) rotate(capture!!, capture!!, rotType)
                    val bitmap = Bitmap.createBitmap(capture!!.width(), capture!!.height(), ARGB_8888)
                    Utils.matToBitmap(capture!!, bitmap)
                    block(bitmap)
                }
            }
            // Frees capture only after 100 ms of OFF, so onFrame stops touching it first.
            RESULT -> {
                state = OFF
                launch {
                    delay(100)
                    release()
                    delay(500)
                    state = PREVIEW
                }
            }
        }

    }



    fun onFrame(frame: Frame, lensPosition: Facing, block: (bitmap: Bitmap) -> Unit){
        if(state == OFF || state == RESULT) return
        val data = frame.getData<ByteArray>()
        if (data.isEmpty()) return

        val size = frame.size
        // NV21 stores a full luma plane plus half-height interleaved chroma, so 640x480 needs 720
        // rows of 640 bytes.
        val mat = Mat(size.height + size.height/ 2,  size.width , CV_8UC1)
        mat.put(0,0, data)


        // NV21 camera frame to RGB
        cvtColor(mat, mat, COLOR_YUV2RGB_NV21)
        // Turns the frame upright using the rotation reported with it, clockwise, opposite to the
        // capture-time undo.
        val rotType = when(frame.rotation){
            90 -> ROTATE_90_CLOCKWISE
            180 -> ROTATE_180
            270 -> ROTATE_90_COUNTERCLOCKWISE
            else -> -1
        }

        if(rotType != -1) rotate(mat, mat, rotType)
        // Front lens images are mirrored around the vertical axis.
        if(lensPosition == Facing.FRONT) flip(mat, mat, 1)


        if(state == PREVIEW) {
            val bitmap = Bitmap.createBitmap(mat.width(), mat.height(), ARGB_8888)
            Utils.matToBitmap(mat, bitmap)
            block(bitmap)
        }
        if(state == CAPTURE){
            // Cloning keeps capture independent of mat, which is released below.
            if(capture == null) capture = mat.clone()
            compare(mat, capture!!)

            val bitmap = Bitmap.createBitmap(capture!!.width(), capture!!.height(), ARGB_8888)
            Utils.matToBitmap(capture!!, bitmap)
            block(bitmap)
        }
        mat.release()
    }
}
