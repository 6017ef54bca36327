// Stand-in for MayI's PermissionToken (not served): handed to the rationale listener, which
// either goes on with the system request or skips it.
package com.thanosfisherman.mayi

interface PermissionToken {
    fun continuePermissionRequest()
    fun skipPermissionRequest()
}
