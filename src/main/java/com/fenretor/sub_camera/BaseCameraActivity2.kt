/*
 * Base activity that ties a CameraView to its view model's listener and routes UI actions. Camera
 * actions first set window flags or orientation, then go to CameraController2. Storage actions run
 * their callback only after storage permission is granted. Permissions are asked one at a time in
 * a coroutine held in permissionJob; when all are done, permissionNotAsked is cleared and the
 * camera opens after a short delay. onStop cancels pending jobs and closes the camera once
 * permission handling has finished.
 */
package com.fenretor.sub_camera

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import com.otaliastudios.cameraview.CameraView
import com.fenretor.base.Action
import com.fenretor.base.BaseActivity
import com.fenretor.base.HandleXiaomi
import com.fenretor.base.PermissionResult
import com.fenretor.base.PermissionType
import com.fenretor.base.asyncPermission
import com.fenretor.base.handleXiaomi
import com.fenretor.utils.extensions.lockOrientation
import com.fenretor.utils.extensions.setupCameraActivity
import com.fenretor.utils.extensions.ui
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseCameraActivity2<VM : BaseCameraVM2, T : ViewDataBinding>(layout: Int) :
    BaseActivity<VM, T>(layout) {

    private var permissionJob: Job? = null
    /**
     * Pending re-hide of the system bars, replaced on each status-bar reveal.
     */
    var job: Job? = null

    /**
     * Lazy, so the subclass-supplied cameraView is read only on first use, not while this base
     * class is being constructed.
     */
    protected val cameraController: CameraController2 by lazy {
        CameraController2(cameraView)
    }

    abstract val cameraView: CameraView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraView.addCameraListener(vm.callback)
        setupCameraActivity()
        window.decorView.setOnSystemUiVisibilityChangeListener {
            // Infix `and` binds tighter than `==`, so this is true when the fullscreen bit is
            // clear, meaning the status bar is showing.
            val isStatusBarShown = it and View.SYSTEM_UI_FLAG_FULLSCREEN == 0
            if (isStatusBarShown) {
                // Cancelling first makes repeated reveals restart the 2000 ms countdown instead of
                // stacking several hide calls.
                job?.cancel()
                job = vm.ui {
                    delay(2000)
                    setTransparentStatusBar()
                }
            }
        }
    }

    override fun setTransparentStatusBar() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onStop() {
        super.onStop()
        job?.cancel()
        permissionJob?.cancel()
        // While permissions are still unasked, this class has not opened the camera, so there is
        // nothing to close.
        if (!vm.permissionNotAsked) {
            actionRouter(CloseCamera)
        }
    }

    protected fun checkOrStart() {
        if (!vm.permissionNotAsked) {
            actionRouter(OpenCamera)
        } else {
            checkAllPermission()
        }
    }

    fun checkAllPermission() {
        checkPermission(PermissionType.values()) {
            Timber.w("Checked permission")
            // Cleared before the 250 ms wait; the check after the delay reads the flag again, so a
            // reset made during the wait stops the open.
            vm.permissionNotAsked = false
            vm.launch {
                delay(250)
                if (!vm.permissionNotAsked) {
                    actionRouter(OpenCamera)
                }
            }
        }
    }

    private fun checkPermission(
        permissions: Array<PermissionType>,
        block: () -> Unit = {}
    ) {
        permissionJob = vm.ui {
            lockOrientation()
            for (permission in permissions) {
                val result = asyncPermission(permission)
                // A Settings result ends the whole loop, so block never runs and
                // permissionNotAsked stays true; the next checkOrStart asks again.
                if (result == PermissionResult.Settings) {
                    return@ui
                } else {
                    // Pause of 250 ms between consecutive permission requests.
                    delay(250)
                }
            }
            block()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes that map to no PermissionType are ignored, and only Camera reopens the
        // camera.
        val permission = PermissionType.fromCode(requestCode) ?: return
        when (permission) {
            PermissionType.Camera -> actionRouter(OpenCamera)
            else -> return
        }
    }

    override fun actionRouter(action: Action) {
        when (action) {
            LockOrientation -> {
                lockOrientation()
            }
            UnLockOrientation -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
            HandleXiaomi -> {
                handleXiaomi()
            }
            is CameraAction -> {
                // This first pass sets window and orientation state. The second pass forwards
                // every camera action except OpenCamera, which reaches the controller only inside
                // the permission coroutine.
                when (action) {
                    OpenCamera -> {
                        vm.launch {
                            val result = asyncPermission(PermissionType.Camera)
                            if (result == PermissionResult.Granted) {
                                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                                cameraController.onCameraAction(action)
                            }
                        }
                    }
                    // CloseCamera also reaches the controller through the second `when`.
                    CloseCamera -> window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    UnLockCamera -> actionRouter(UnLockOrientation)
                    LockCamera -> actionRouter(LockOrientation)
                    else -> {}
                }
                when (action) {
                    is OpenCamera -> {

                    }
                    else -> cameraController.onCameraAction(action)
                }
            }
            is StorageAction -> {
                // The callback runs only on Granted; any other result drops the action without
                // notice.
                vm.launch {
                    val result = asyncPermission(PermissionType.Storage)
                    if (result == PermissionResult.Granted) {
                        action.callback()
                    }
                }
            }
            else -> super.actionRouter(action)
        }
    }


}
