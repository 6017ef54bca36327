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
        this.deniedPermissions = permissions.filter { activity.get()?.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        this.grantedPermissions = permissions.filter { activity.get()?.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        // If the weak reference has been cleared, no permission can be checked, so all count as
        // denied and this reports false.
        this.isAllGranted = this.deniedPermissions.isEmpty()
    }
}
