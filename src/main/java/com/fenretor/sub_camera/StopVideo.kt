/*
 * Camera action that makes CameraController call stopVideo on its CameraView.
 */
package com.fenretor.sub_camera

object StopVideo : CameraAction()
