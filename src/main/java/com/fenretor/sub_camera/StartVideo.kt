/*
 * Camera action whose maxSize CameraController passes into the video snapshot call.
 */
package com.fenretor.sub_camera

data class StartVideo(val maxSize: Int) : CameraAction()
