/*
 * Camera action that CameraController treats exactly like TakePhoto, as one picture snapshot.
 */
package com.fenretor.sub_camera

object TakeOverlay : CameraAction()
