/*
 * Camera action that both controllers answer by closing their CameraView.
 */
package com.fenretor.sub_camera

object CloseCamera : CameraAction()
