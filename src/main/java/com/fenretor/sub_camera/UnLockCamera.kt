/*
 * Camera action that makes CameraController reset the filter and release both locks.
 */
package com.fenretor.sub_camera

object UnLockCamera : CameraAction()
