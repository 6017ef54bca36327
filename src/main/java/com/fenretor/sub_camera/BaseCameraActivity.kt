/*
 * Base activity for camera screens that sends actions to a CameraController and runs camera
 * opening and storage callbacks only after the needed runtime permission is granted. On creation
 * it registers the view model's callback on the camera view and brings back immersive, transparent
 * system bars two seconds after they reappear. The view model flag permissionNotAsked decides
 * whether checkOrStart opens the camera at once or first requests every PermissionType in turn.
 * onStop closes the camera only once that flag is cleared. The delayed-UI and permission jobs
 * started through the view model are cancelled in onStop.
 */
package com.fenretor.sub_camera

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import com.fenretor.base.Action
import com.fenretor.base.BaseActivity
import com.fenretor.base.HandleXiaomi
import com.fenretor.base.PermissionResult
import com.fenretor.base.PermissionType
import com.fenretor.base.asyncPermission
import com.fenretor.base.handleXiaomi
import com.fenretor.ic_camera.core.CameraView
import com.fenretor.utils.extensions.lockOrientation
import com.fenretor.utils.extensions.setupCameraActivity
import com.fenretor.utils.extensions.ui
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseCameraActivity<VM : BaseCameraVM, T : ViewDataBinding>(layout: Int) : BaseActivity<VM, T>(layout) {

    /**
     * Pending delayed status-bar restore; it is replaced on each visibility change so only the
     * latest one runs.
     */
    var job: Job? = null
    /**
     * Coroutine that requests permissions one after another; cancelled in onStop.
     */
    private var permissionJob: Job? = null

    abstract val cameraView: CameraView

    /**
     * Lazy, so the abstract cameraView is read on first use rather than during base-class
     * construction, before the subclass has initialised it.
     */
    protected val cameraController by lazy { CameraController(cameraView) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraView.addCameraListener(vm.callback)

        setupCameraActivity()

        window.decorView.setOnSystemUiVisibilityChangeListener {
            // A cleared fullscreen flag means the system bars became visible, so any earlier
            // pending restore is cancelled and the bars are hidden again after 2000 ms.
            if ((it and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                job?.cancel()
                job = vm.ui {
                    delay(2000)
                    setTransparentStatusBar()
                }
            }
        }
    }

    override fun setTransparentStatusBar() {
        window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onStop() {
        super.onStop()
        job?.cancel()
        permissionJob?.cancel()
        // Closing is skipped while permissions have not yet been asked.
        if (!vm.permissionNotAsked) actionRouter(CloseCamera)
    }

    protected fun checkOrStart() {
        if (!vm.permissionNotAsked) {
            actionRouter(OpenCamera)
        } else checkAllPermission()
    }

    /**
     * Requests all permission types in order; if none of them sent the user to settings, it clears
     * the flag and opens the camera after 250 ms, checking the flag again before opening.
     */
    fun checkAllPermission() = checkPermission(*PermissionType.values()) {
        Timber.w("Checked permission")
        vm.permissionNotAsked = false
        vm.launch {
            delay(250)
            if (!vm.permissionNotAsked) actionRouter(OpenCamera)
        }
    }

    /**
     * Orientation is locked during the prompts, and each request waits for its result plus 250 ms
     * before the next one starts.
     */
    private fun checkPermission(vararg permissions: PermissionType, block: () -> Unit = {}) {
        permissionJob = vm.ui {
            lockOrientation()
            for (permission in permissions) {
                val result = asyncPermission(permission)
                // User was sent to the settings screen; skip the remaining requests and the callback
                if (result == PermissionResult.Settings) return@ui
                delay(250)
            }
            block()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes that map to a PermissionType are handled; on return from the camera
        // permission flow, opening is retried, and OpenCamera checks the permission again itself.
        val permission = PermissionType.fromCode(requestCode) ?: return

        when (permission) {
            PermissionType.Camera -> actionRouter(OpenCamera)
            else -> {}
        }
    }

    override fun actionRouter(action: Action) {
        when {
            action == LockOrientation -> {
                lockOrientation()
            }
            action == UnLockOrientation -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
            action == HandleXiaomi -> {
                handleXiaomi()
            }
            action is CameraAction -> {
                when {
                    // Keeps the screen on and opens the camera only when the camera permission
                    // comes back Granted; any other result leaves the camera closed.
                    action == OpenCamera -> vm.launch {
                        if (asyncPermission(PermissionType.Camera) ==
                                PermissionResult.Granted) {
                            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            cameraController.onCameraAction(action)
                        }
                    }
                    action == CloseCamera -> {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        cameraController.onCameraAction(action)
                    }
                    // Unlocking or locking the camera also frees or pins orientation;
                    // UnLockOrientation uses the full sensor, so all four rotations are allowed.
                    action == UnLockCamera -> {
                        actionRouter(UnLockOrientation)
                        cameraController.onCameraAction(action)
                    }
                    action == LockCamera -> {
                        actionRouter(LockOrientation)
                        cameraController.onCameraAction(action)
                    }
                    else -> cameraController.onCameraAction(action)
                }
            }
            // The storage action's callback runs only after storage permission is Granted.
            action is StorageAction -> {
                vm.launch {
                    if (asyncPermission(PermissionType.Storage) ==
                            PermissionResult.Granted) {
                        action.callback()
                    }
                }
            }
            else -> super.actionRouter(action)
        }
    }
}
