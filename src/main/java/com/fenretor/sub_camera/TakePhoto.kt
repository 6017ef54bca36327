/*
 * Camera action that makes CameraController take a picture snapshot.
 */
package com.fenretor.sub_camera

object TakePhoto : CameraAction()
