/*
 * Standalone OpenAction singleton, outside both the sealed camera and preview hierarchies.
 */
package com.fenretor.sub_camera

import com.fenretor.base.OpenAction

object SavePhoto : OpenAction()
