/*
 * Camera action that makes CameraController lock white balance and exposure together.
 */
package com.fenretor.sub_camera

object LockCamera : CameraAction()
