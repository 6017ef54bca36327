/*
 * Camera action that both controllers answer by switching their CameraView facing.
 */
package com.fenretor.sub_camera

object ToggleCamera : CameraAction()
