/*
 * A camera activity that passes each preview frame to LightEffect and shows the bitmaps it returns
 * live in img. A capture toggles LightEffect with the current device angle. The bitmap it returns
 * is center-cropped into LightEffect.resultBitmap and shown in result, where save and share read
 * it. An orientation listener stores the angle in currentRotation and animates controls, labels,
 * rotateResult and any toast to it. Actions reach actionRouter, and save and share run on vm.io
 * between Loading(true) and Loading(false).
 */
package com.fenretor.light

import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.size.AspectRatio
import com.otaliastudios.cameraview.size.SizeSelectors
import com.fenretor.base.Action
import com.fenretor.base.Loading
import com.fenretor.ic_camera.utils.exportImage
import com.fenretor.ic_camera.utils.saveImageAndShare
import com.fenretor.ic_camera.utils.scaleCenterCrop
import com.fenretor.light.databinding.LightActivityBinding
import com.fenretor.light.tutorial.TutorialActivity
import com.fenretor.sub_camera.BaseCameraActivity2
import com.fenretor.sub_camera.SavePhoto
import com.fenretor.sub_camera.SharePhoto
import com.fenretor.sub_camera.TakePhoto
import com.fenretor.sub_camera.ToggleTorch
import com.fenretor.sub_camera.Tutorial
import com.fenretor.utils.extensions.io
import com.fenretor.utils.extensions.start
import com.fenretor.utils.popups.customToast
import kotlinx.android.synthetic.main.light_activity.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.opencv.android.OpenCVLoader
import timber.log.Timber

class LightActivity : BaseCameraActivity2<LightVM, LightActivityBinding>(R.layout.light_activity) {

    override val vm: LightVM by viewModels()
    override val cameraView: CameraView
        get() = findViewById(R.id.cameraView)

    init {
        // Runs at construction, so the native library and OpenCV load before onCreate or any frame
        // arrives.
        System.loadLibrary("light")
        // OpenCV
        OpenCVLoader.initDebug()
    }

    /**
     * Holds the last angle from the listener and stays 0 until the first callback. Captures and
     * toasts read it so they match the device orientation.
     */
    private var currentRotation: Float = 0f
    private val orientationListener by lazy {
        OrientationListener(context = this) { degree ->
            this.currentRotation = degree

            // The pivot is the label's horizontal centre, half of btnSave's height above its own
            // centre. For example, a label 20 high with btnSave 60 high gets pivotY = -30 + 10 =
            // -20.
            listOf(shareText, cancelText, saveText).forEach {
                it.pivotX = (it.width).toFloat() / 2
                it.pivotY = -btnSave.height.toFloat() / 2 + (it.height).toFloat() / 2
            }

            rotateResult.setAngle(degree.toInt())

            toast?.view?.rotate(degree)

            listOf(
                btnTutorial,
                btnface,
                btnCapture,
                btnDuration,
                btnTimer,
                btnTorch,
                btnSettings,
                tvOff,
                tv1,
                tv2,
                tv3,
                tv4,
                tv5,
                tv6,
                tv7,
                tv8,
                tv9,
                tv10,
                tvDurationValue,
                tvDurationSec,
                btnCancel,
                btnSave,
                btnShare,
                shareText,
                cancelText,
                saveText
            ).forEach {
                it.rotate(degree)
            }
        }
    }

    /**
     * Animates to an absolute angle over 300 ms. A later call on the same view starts a new
     * rotation animation from wherever the view currently is.
     */
    fun View.rotate(degree: Float) {
        animate()
            .rotation(degree)
            .setDuration(300)
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reaching the lazy property here creates the listener and ties it to this activity's
        // lifecycle.
        lifecycle.addObserver(orientationListener)

        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        // Accepts preview sizes between 520 and the screen width in pixels, with an aspect ratio
        // within 2f of the screen's own ratio.
        cameraView.setPreviewStreamSize(SizeSelectors.and(
            SizeSelectors.minWidth(520),
            SizeSelectors.maxWidth(size.x),
            SizeSelectors.aspectRatio(
            AspectRatio.of(size.x, size.y),
            2f
        )))

        // Frame processors run off the main thread, so the bitmap is posted back with
        // runOnUiThread before it touches img.
        cameraView.addFrameProcessor { frame ->
            LightEffect.onFrame(frame, cameraView.facing) {
                runOnUiThread {
                    img.setImageBitmap(it)
                }
            }
        }
    }

    private fun showRotatedToast(message: String) {
        toast = customToast(context = this, message = message)
        toast?.view?.rotate(degree = currentRotation)
    }

    override fun actionRouter(action: Action) {
        when (action) {
            is TakePhoto -> {
                // Remove the previous result image
                runCatching {
                    result.setImageBitmap(null)
                    // Any exception thrown in this block is caught by runCatching and dropped. The
                    // callback crops off the UI thread and only sets the view on it.
                    LightEffect.toggleState(
                        scope = this,
                        rotation = currentRotation
                    ) {
                        LightEffect.resultBitmap = it.scaleCenterCrop(result.height, result.width)
                        runOnUiThread {
                            result.setImageBitmap(LightEffect.resultBitmap)
                        }
                    }
                }
            }
            is CameraParam -> action.callback(cameraView)
            is Loading -> vm.isLoading.postValue(action.isLoading)
            is SavePhoto -> {
                // Routes back through this method, which posts vm.isLoading. Posting works from
                // the io block too, so Loading(false) below is safe to send there.
                actionRouter(Loading(true))
                vm.io {
                    // A capture that has not produced a bitmap yet counts as a failure. Otherwise
                    // a non-null result from exportImage means success.
                    val saveResult = if (LightEffect.resultBitmap == null) {
                        false
                    } else {
                        this@LightActivity.exportImage(LightEffect.resultBitmap!!) != null
                    }
                    if (saveResult) {
                        withContext(Dispatchers.Main) {
                            Timber.w("Jumped to UI")
                            showRotatedToast("Your light painting has been saved to your photos.")
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            Timber.w("Jumped to UI")
                            showRotatedToast("Failed to save photo!")
                        }
                    }
                    actionRouter(Loading(false))
                }
            }
            is SharePhoto -> {
                actionRouter(Loading(true))
                vm.io {
                    // With no result bitmap, nothing is shared, but the loading state is still
                    // cleared.
                    LightEffect.resultBitmap?.let { this@LightActivity.saveImageAndShare(it) }
                    actionRouter(Loading(false))
                }
            }
            is Tutorial -> start(TutorialActivity::class)
            is ToggleTorch -> {
                // With the front camera, the torch action is ignored and never reaches the base
                // class.
                if (cameraView.facing == Facing.BACK) {
                    super.actionRouter(action)
                }
            }
            else -> super.actionRouter(action)
        }
    }

    override fun onStart() {
        super.onStart()
        // Set directly because onStart runs on the main thread. This clears any loading state left
        // from before.
        vm.isLoading.value = false
        checkOrStart()
    }

    override fun onBackPressed() {
        // super is not called, so the default back behaviour happens only if vm.onBackPressed
        // triggers it.
        vm.onBackPressed()
    }
}
