// Stand-in for MayI (not served): checks one permission with PermissionMatcher and, when it is
// missing, requests it through the activity's ActivityResultRegistry. A rationale is offered first
// when the activity says one should be shown; permanently denied means denied while the activity
// no longer offers a rationale.
package com.thanosfisherman.mayi

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

class MayI private constructor(activity: Activity) {

    private val activity = WeakReference(activity)
    private var permission: String? = null
    private var resultListener: ((PermissionBean) -> Unit)? = null
    private var rationaleListener: ((PermissionBean, PermissionToken) -> Unit)? = null

    fun withPermission(permission: String): MayI = apply { this.permission = permission }

    fun onResult(listener: (PermissionBean) -> Unit): MayI = apply { resultListener = listener }

    fun onRationale(listener: (PermissionBean, PermissionToken) -> Unit): MayI =
            apply { rationaleListener = listener }

    fun check() {
        val permission = requireNotNull(permission) { "withPermission must be called before check" }
        val current = activity.get() ?: return
        if (PermissionMatcher(arrayOf(permission), activity).isAllGranted) {
            resultListener?.invoke(PermissionBean(permission, isGranted = true))
            return
        }
        val rationale = rationaleListener
        if (rationale != null && ActivityCompat.shouldShowRequestPermissionRationale(current, permission)) {
            rationale(PermissionBean(permission), object : PermissionToken {
                override fun continuePermissionRequest() = request(permission)
                override fun skipPermissionRequest() {
                    resultListener?.invoke(PermissionBean(permission))
                }
            })
        } else {
            request(permission)
        }
    }

    private fun request(permission: String) {
        val current = activity.get() as? ComponentActivity
                ?: throw IllegalStateException("MayI needs a ComponentActivity to request $permission")
        val registry = current.activityResultRegistry
        val key = "MayI#" + nextKey.incrementAndGet()
        var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
        launcher = registry.register(key, ActivityResultContracts.RequestPermission()) { granted ->
            launcher?.unregister()
            val permanentlyDenied = !granted &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(current, permission)
            resultListener?.invoke(PermissionBean(permission, granted, permanentlyDenied))
        }
        launcher.launch(permission)
    }

    companion object {
        private val nextKey = AtomicInteger()

        @JvmStatic
        fun withActivity(activity: Activity): MayI = MayI(activity)
    }
}
