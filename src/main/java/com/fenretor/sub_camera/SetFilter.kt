/*
 * Camera action whose GlFilter CameraController applies to its CameraView.
 */
package com.fenretor.sub_camera

import com.fenretor.ic_gpu.filter.GlFilter

data class SetFilter(val filter: GlFilter) : CameraAction()
