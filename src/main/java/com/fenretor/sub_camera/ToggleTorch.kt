/*
 * Camera action handled only by CameraController2, which sets the flash to TORCH or OFF.
 */
package com.fenretor.sub_camera

object ToggleTorch : CameraAction()
