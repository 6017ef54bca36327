// Stand-in for MayI's PermissionBean (not served): the outcome for one permission, as handed to
// the onResult and onRationale listeners.
package com.thanosfisherman.mayi

data class PermissionBean(
        val name: String,
        val isGranted: Boolean = false,
        val isPermanentlyDenied: Boolean = false
)
