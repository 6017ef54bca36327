/*
 * OpenAction carrying a no-argument callback; data equality compares the callback references.
 */
package com.fenretor.sub_camera

import com.fenretor.base.OpenAction

data class StorageAction(val callback: () -> Unit) : OpenAction()
