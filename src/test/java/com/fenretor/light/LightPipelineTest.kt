/*
 * Runs LightActivity end to end on CameraView's camera1 engine against Robolectric's legacy
 * camera. Each test sets up a fake phone, launches the activity and hands the preview a surface.
 * It then pushes NV21 frames through the camera's preview callback and reads the result from img,
 * from LightEffect's shared state or from the view model. The engine works on its own thread, so
 * each step is polled by waitFor, which idles the main looper, sleeps in real time and fails after
 * ten seconds. LightEffect is a shared singleton, so its state, result and resources are reset
 * before every test, and the camera is closed after each one.
 */
package com.fenretor.light

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.media.CamcorderProfile
import android.os.Environment
import android.provider.MediaStore
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** LightActivity over CameraView's camera1 engine on Robolectric's legacy camera. */
@RunWith(RobolectricTestRunner::class)
class LightPipelineTest {

    /**
     * Assigned only by launch; closeCamera checks whether it is initialized, so a test that failed
     * earlier skips the camera teardown.
     */
    private lateinit var controller: ActivityController<LightActivity>
    private lateinit var activity: LightActivity
    private val vm get() = activity.vm
    private val cameraView get() = view<CameraView>(R.id.cameraView)

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    @Before
    fun device() {
        // A phone with a back camera (with torch) and a front camera; every permission granted.
        ShadowCamera.clearCameraInfo()
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
        // Ids 0 and 1 each get the same QUALITY_LOW profile, one for each camera added above.
        for (id in 0..1) {
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_LOW, ShadowCamcorderProfile.createProfile(
                    30, CamcorderProfile.QUALITY_LOW, 2, 2, 1_000_000, 30, 640, 480, 3, 96_000, 44_100, 1))
        }
        // The flash modes, torch among them, are set only on camera 0;
        // torchTogglesOnTheBackCameraOnly relies on the front camera lacking them.
        Camera.open(0).parameters.set("flash-mode-values", "off,on,auto,torch")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        // Release, PREVIEW and a null result bring LightEffect to the same starting point for
        // every test, whatever an earlier test left.
        LightEffect.release()
        LightEffect.state = LightState.PREVIEW
        LightEffect.resultBitmap = null
    }

    private fun launch(): LightActivity {
        controller = Robolectric.buildActivity(LightActivity::class.java).setup()
        activity = controller.get()
        // The system hands the preview its surface.
        val preview = descendants(cameraView).first { it is SurfaceView || it is TextureView }
        if (preview is TextureView) {
            preview.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 320, 470)
        } else {
            shadowOf(preview as SurfaceView).fakeSurfaceHolder.emitSurfaceChanged(PixelFormat.RGBA_8888, 320, 470)
        }
        return activity
    }

    @After
    fun closeCamera() {
        // The engine thread is shared by every CameraView: it must end idle, not waiting on the UI.
        if (!::controller.isInitialized) return
        // Stopping makes CameraView close its camera. destroy comes only after openedCamera reads
        // null, so the engine is not left mid-close.
        controller.pause().stop()
        waitFor("camera closed") { openedCamera() == null }
        controller.destroy()
    }

    private fun descendants(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Unlike the helper in LightBindingTest, this fails the test with its message on timeout
        // instead of returning quietly.
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun camera(): Camera {
        // Waits until the camera for the current facing is open and previewing, with id 0 for BACK
        // and 1 for FRONT as added in device. Frames sent after this reach the preview callback.
        waitFor("preview") { ShadowCamera.getLastOpenedCameraId() == (if (cameraView.facing == Facing.BACK) 0 else 1) && openedCamera()?.let { shadowOf(it).isPreviewing } == true }
        return openedCamera()!!
    }

    // The engine's camera: CameraView keeps it private.
    private fun openedCamera(): Camera? {
        // getDeclaredField throws NoSuchFieldException if CameraView or its engine has no field by
        // that name.
        val engine = CameraView::class.java.getDeclaredField("mCameraEngine").apply { isAccessible = true }.get(cameraView)
        return engine.javaClass.getDeclaredField("mCamera").apply { isAccessible = true }.get(engine) as Camera?
    }

    /** Sends one NV21 frame with luma [y] (x, y in sensor pixels) and neutral chroma; waits until `img` shows it. */
    private fun sendFrame(luma: (x: Int, y: Int) -> Int) {
        val camera = camera()
        val w = camera.parameters.previewSize.width
        val h = camera.parameters.previewSize.height
        // NV21 is w*h luma bytes followed by w*h/2 interleaved chroma bytes, so 640 x 480 gives
        // 460800 bytes. Every byte starts at 128, which keeps the chroma neutral, and the loop
        // overwrites the luma plane.
        val data = ByteArray(w * h * 3 / 2) { 128.toByte() }
        for (y in 0 until h) for (x in 0 until w) data[y * w + x] = luma(x, y).toByte()
        // The current bitmap is kept so the wait ends only on a new bitmap instance, not on one
        // already shown.
        val before = shownBitmap()
        shadowOf(camera).invokePreviewCallback(data)
        waitFor("frame shown") { shownBitmap() != null && shownBitmap() !== before }
    }

    private fun shownBitmap(): Bitmap? = (view<ImageView>(R.id.img).drawable as? BitmapDrawable)?.bitmap

    private fun click(id: Int) = view<View>(id).performClick()

    private fun latestToast(): String? = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    /**
     * Starts a capture and sends two frames, the first bright where x is below 320 and the second
     * bright from 320 on, then stops it. Because merging keeps the brighter pixel, the result is
     * bright everywhere.
     */
    private fun paintResult() {
        waitFor("preview state") { vm.state.value == LightState.PREVIEW }
        click(R.id.btnCapture)
        waitFor("capture") { LightEffect.state == LightState.CAPTURE }
        sendFrame { x, _ -> if (x < 320) 220 else 20 }
        sendFrame { x, _ -> if (x < 320) 20 else 220 }
        click(R.id.btnCapture)
        waitFor("result") { vm.state.value == LightState.RESULT && LightEffect.resultBitmap != null }
    }

    @Test
    fun cameraOpenedSetsExposureLabelsAndSliderRange() {
        launch()
        // Robolectric's camera: exposure compensation -6..6 in steps of 0.5 EV.
        waitFor("camera opened") { vm.max.value != 0 }
        assertEquals("-3.0", vm.labelMin.value)
        assertEquals("3.0", vm.labelMax.value)
        assertEquals(false, vm.disabledSettings.value)
        assertEquals(600, view<SeekBar>(R.id.seekExposure).max)
    }

    @Test
    fun previewFrameIsShownInImg() {
        launch()
        sendFrame { _, _ -> 200 }
        val shown = shownBitmap()!!
        // The 640x480 sensor frame turned upright.
        assertEquals(480, shown.width)
        assertEquals(640, shown.height)
        // The centre of the 480 x 640 upright image.
        val pixel = shown.getPixel(240, 320)
        // Luma 200 is RGB 214 in the video range of NV21.
        assertTrue(Integer.toHexString(pixel), (pixel shr 8 and 0xff) in 205..225)
    }

    @Test
    fun frontCameraFrameIsMirrored() {
        launch()
        camera()
        click(R.id.btnface)
        waitFor("front") { cameraView.facing == Facing.FRONT }
        waitFor("preview") { LightEffect.state == LightState.PREVIEW }
        // The sensor's top rows, turned upright for the front camera and mirrored, end up on the right.
        sendFrame { _, y -> if (y < 240) 220 else 20 }
        val shown = shownBitmap()!!
        // The right quarter must be bright (green above 200) and the left quarter dark (green
        // below 50).
        assertTrue(shown.getPixel(shown.width * 3 / 4, shown.height / 2) shr 8 and 0xff > 200)
        assertTrue(shown.getPixel(shown.width / 4, shown.height / 2) shr 8 and 0xff < 50)
    }

    @Test
    fun captureMergesTheBrightestPixelsIntoTheResult() {
        launch()
        paintResult()
        val result = LightEffect.resultBitmap!!
        // Each frame was dark in one half; the result is bright everywhere.
        for (x in 0 until result.width step 7) for (y in 0 until result.height step 7) {
            val green = result.getPixel(x, y) shr 8 and 0xff
            assertTrue("($x,$y) $green", green > 200)
        }
        assertEquals(LightState.RESULT, vm.state.value)
    }

    @Test
    fun saveWritesPngAndMediaStoreRow() {
        launch()
        paintResult()
        click(R.id.btnSave)
        waitFor("toast") { latestToast() == "Your light painting has been saved to your photos." }
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // single fails unless exactly one file in Pictures ends in light_painting.png.
        val png = pictures.listFiles()!!.single { it.name.endsWith("light_painting.png") }
        assertTrue(png.length() > 0)
        val row = shadowOf(activity.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.uri)
        // The MediaStore row's DATA column must point at that same file.
        assertEquals(png.absolutePath, row.contentValues.getAsString(MediaStore.Images.Media.DATA))
    }

    @Test
    fun saveWithoutResultReportsFailure() {
        launch()
        waitFor("camera opened") { vm.state.value == LightState.PREVIEW }
        click(R.id.btnSave)
        waitFor("toast") { latestToast() == "Failed to save photo!" }
        assertTrue(shadowOf(activity.contentResolver).insertStatements.isEmpty())
    }

    @Test
    fun saveThatCannotWriteReportsFailure() {
        // Each name the PNG could take in the next minute is held by a folder.
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val stamp = java.text.SimpleDateFormat("yyyy_MM_dd-HHmmss", java.util.Locale.UK)
        // The pattern and suffix must produce the same names the save uses; otherwise the folders
        // would not stand in its way.
        repeat(60) { java.io.File(pictures, stamp.format(java.util.Date(System.currentTimeMillis() + it * 1000L)) + "light_painting.png").mkdirs() }
        launch()
        paintResult()
        click(R.id.btnSave)
        waitFor("toast") { latestToast() == "Failed to save photo!" }
        assertTrue(shadowOf(activity.contentResolver).insertStatements.isEmpty())
    }

    @Test
    fun shareWithoutResultClearsLoading() {
        launch()
        waitFor("camera opened") { vm.state.value == LightState.PREVIEW }
        click(R.id.btnShare)
        // Actions are debounced in real time: two seconds let the share run through.
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertEquals(false, vm.isLoading.value)
        // peekNextStartedActivity leaves the queue untouched, and null means no activity was
        // started.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun shareSendsContentUriFromFileProvider() {
        launch()
        paintResult()
        click(R.id.btnShare)
        waitFor("share") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("image/png", intent.type)
        // The single-argument getParcelableExtra is deprecated on newer Android levels, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val uri = intent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.fenretor", uri.authority)
    }

    @Test
    fun cancelReturnsToPreview() {
        launch()
        paintResult()
        click(R.id.btnCancel)
        waitFor("preview") { vm.state.value == LightState.PREVIEW && LightEffect.state == LightState.PREVIEW }
    }

    @Test
    fun backDuringCountDownCancelsIt() {
        launch()
        waitFor("camera opened") { vm.state.value == LightState.PREVIEW }
        // tv3 sets a three-second timer, so capture enters COUNTDOWN instead of going straight to
        // CAPTURE.
        click(R.id.tv3)
        click(R.id.btnCapture)
        waitFor("count-down") { vm.state.value == LightState.COUNTDOWN }
        activity.onBackPressed()
        // Five seconds of looper time exceed the three-second count-down, so an uncancelled
        // count-down would already have moved the state on.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(LightState.PREVIEW, vm.state.value)
        assertEquals(LightState.PREVIEW, LightEffect.state)
        // Back is spent on cancelling the count-down, not on finishing the activity.
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun exposureSliderSetsExposureCorrection() {
        launch()
        val camera = camera()
        // A max of 600 spans the -3.0..3.0 EV labels, so each unit is 0.01 EV and progress 0 is
        // -3.0.
        waitFor("camera opened") { vm.max.value == 600 }
        // Progress 400 of 600 is +1.0 EV: two steps of 0.5.
        view<SeekBar>(R.id.seekExposure).progress = 400
        waitFor("exposure") { camera.parameters.exposureCompensation == 2 }
        assertEquals(1.0f, cameraView.exposureCorrection, 0.001f)
    }

    @Test
    fun torchTogglesOnTheBackCameraOnly() {
        launch()
        val back = camera()
        click(R.id.btnTorch)
        waitFor("torch on") { back.parameters.flashMode == "torch" }
        assertEquals(Flash.TORCH, cameraView.flash)
        click(R.id.btnTorch)
        waitFor("torch off") { back.parameters.flashMode == "off" }

        click(R.id.btnface)
        waitFor("front") { cameraView.facing == Facing.FRONT }
        val front = camera()
        click(R.id.btnTorch)
        // The front camera has no torch, so there is no change to wait for; a fixed second is
        // idled and the flash must still be OFF.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(Flash.OFF, cameraView.flash)
        assertTrue(front.parameters.flashMode != "torch")
    }

    @Test
    fun switchCameraChangesFacing() {
        launch()
        camera()
        click(R.id.btnface)
        waitFor("front camera opened") { ShadowCamera.getLastOpenedCameraId() == 1 }
        assertEquals(Facing.FRONT, cameraView.facing)
        assertEquals(true, vm.disabled.value)
    }

    @Test
    fun cameraErrorShowsErrorMessage() {
        // A device without any camera: opening fails.
        ShadowCamera.clearCameraInfo()
        launch()
        waitFor("toast") { latestToast() == activity.getString(R.string.error_msg) }
    }
}
