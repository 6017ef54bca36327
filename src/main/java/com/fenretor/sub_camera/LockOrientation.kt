/*
 * Camera action ignored by both the CameraController and CameraController2 dispatchers.
 */
package com.fenretor.sub_camera

object LockOrientation : CameraAction()
