/*
 * Preview action pairing a picture result with a callback that takes a String.
 */
package com.fenretor.sub_camera

import com.fenretor.ic_camera.recorder.PictureResult

data class PictureSave(
    val result: PictureResult,
    val callback: (String) -> Unit
) : PreviewAction()
