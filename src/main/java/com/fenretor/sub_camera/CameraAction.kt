/*
 * Sealed OpenAction subtype grouping the commands that camera controllers dispatch on.
 */
package com.fenretor.sub_camera

import com.fenretor.base.OpenAction

sealed class CameraAction : OpenAction()
