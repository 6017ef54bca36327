/*
 * Builds the smallest BaseCameraActivity possible: a view model that records every picture and
 * video result, and an activity whose whole content is a CameraView. Tests send camera actions
 * straight to actionRouter. One test walks the full path with all permissions granted: open,
 * switch facing, lock and unlock with their orientation changes, set and clear a filter, take a
 * photo and a video, and close on stop. The other shows that OpenCamera without camera permission
 * asks for it and leaves the camera closed.
 */
package com.fenretor.sub_camera

import android.Manifest
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import com.fenretor.base.BaseActivity
import com.fenretor.ic_camera.core.CameraListener
import com.fenretor.ic_camera.core.CameraView
import com.fenretor.ic_camera.options.Facing
import com.fenretor.ic_camera.recorder.PictureResult
import com.fenretor.ic_camera.recorder.VideoResult
import com.fenretor.ic_gpu.filter.GlChromaKeyBlendFilter
import com.fenretor.ic_gpu.filter.GlFilter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Results are appended in arrival order, so the tests read them with single() and last().
 */
class CameraTestVM : BaseCameraVM() {
    val results = mutableListOf<Any>()
    /**
     * Overrides only the two result callbacks; every other callback keeps CameraListener's own
     * behaviour.
     */
    override val callback = object : CameraListener() {
        override fun onPictureTaken(result: PictureResult) { results += result }
        override fun onVideoTaken(result: VideoResult) { results += result }
    }
}

class CameraTestActivity : BaseCameraActivity<CameraTestVM, ViewDataBinding>(BaseActivity.NONE) {
    override val vm by lazy { CameraTestVM() }
    /**
     * Lazy, so the view is built on first access, once the activity exists as a Context.
     */
    override val cameraView by lazy { CameraView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(cameraView)
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseCameraActivityTest {

    /**
     * Advances the main looper's clock by two seconds and runs everything due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun keepsScreenOn(activity: CameraTestActivity) =
            activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    @Test
    fun cameraActionsReachTheCameraView() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        val controller = Robolectric.buildActivity(CameraTestActivity::class.java).setup()
        val activity = controller.get()
        val view = activity.cameraView

        // All permissions asked in turn, then OpenCamera.
        activity.checkAllPermission()
        // All three permissions are already granted, so the chain goes straight to opening; idle
        // lets it finish.
        idle()
        assertTrue(view.isOpened)
        assertTrue(keepsScreenOn(activity))

        activity.actionRouter(ToggleCamera)
        assertEquals(Facing.FRONT, view.facing)

        activity.actionRouter(LockCamera)
        assertTrue(view.getWhiteBalanceLock() && view.getExposureLock())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)

        val filter = GlChromaKeyBlendFilter(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        activity.actionRouter(SetFilter(filter))
        assertSame(filter, view.getFilter())

        activity.actionRouter(UnLockCamera)
        assertFalse(view.getWhiteBalanceLock() || view.getExposureLock())
        // The exact class is compared, so any subclass left in place, such as the chroma-key
        // filter, would fail.
        assertEquals(GlFilter::class.java, view.getFilter().javaClass)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.requestedOrientation)

        activity.actionRouter(TakePhoto)
        // The photo comes after ToggleCamera, so its result reports FRONT.
        assertEquals(Facing.FRONT, (activity.vm.results.single() as PictureResult).facing)

        activity.actionRouter(StartVideo(1000))
        assertTrue(view.isTakingVideo)
        activity.actionRouter(StopVideo)
        assertFalse(view.isTakingVideo)
        // The video result must carry a file, or the non-null assertion throws.
        assertTrue((activity.vm.results.last() as VideoResult).file!!.name.endsWith("invisibility.mp4"))

        // Stopping the screen routes CloseCamera once permissions were asked.
        controller.pause().stop()
        assertFalse(view.isOpened)
        assertFalse(keepsScreenOn(activity))
    }

    @Test
    fun openCameraWithoutCameraPermissionAsksAndKeepsTheCameraClosed() {
        val activity = Robolectric.buildActivity(CameraTestActivity::class.java).setup().get()

        // Nothing is granted in this test, so OpenCamera can only request permission.
        activity.actionRouter(OpenCamera)
        idle()

        assertFalse(activity.cameraView.isOpened)
        // Membership is checked, so the request may name other permissions as well.
        assertTrue(Manifest.permission.CAMERA in shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }
}
