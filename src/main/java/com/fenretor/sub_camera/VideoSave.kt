/*
 * A PreviewAction carrying a VideoResult and a callback that receives a String.
 */
package com.fenretor.sub_camera

import com.fenretor.ic_camera.recorder.VideoResult

internal data class VideoSave(
    val result: VideoResult,
    val callback: (String) -> Unit
) : PreviewAction()
