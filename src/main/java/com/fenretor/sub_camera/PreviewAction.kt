/*
 * Sealed OpenAction subtype grouping preview commands such as Init, SeekTo and Pause.
 */
package com.fenretor.sub_camera

import com.fenretor.base.OpenAction

sealed class PreviewAction : OpenAction()
