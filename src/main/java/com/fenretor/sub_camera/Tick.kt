/*
 * Standalone OpenAction singleton, separate from the camera and preview hierarchies.
 */
package com.fenretor.sub_camera

import com.fenretor.base.OpenAction

object Tick : OpenAction()
