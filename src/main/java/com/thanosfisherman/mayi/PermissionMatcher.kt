package com.thanosfisherman.mayi

import android.app.Activity
import android.content.pm.PackageManager
import java.lang.ref.WeakReference

class PermissionMatcher(permissions: Array<String>, activity: WeakReference<Activity>) {
    val isAllGranted: Boolean
    val permissions: Array<String>
    val deniedPermissions: List<String>
    val grantedPermissions: List<String>

    init {
        this.permissions = permissions
        this.deniedPermissions = permissions.filter { activity.get()?.checkSelfPermission(it) == PackageManager.PERMISSION_DENIED }
        this.grantedPermissions = permissions.filter { activity.get()?.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        // If the weak reference has been cleared, both filters match nothing, so both lists are
        // empty and this reports true.
        this.isAllGranted = this.deniedPermissions.isEmpty()
    }
}
