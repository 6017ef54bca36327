/*
 * Standalone OpenAction singleton, not part of the camera or preview groups.
 */
package com.fenretor.sub_camera

import com.fenretor.base.OpenAction

object SharePhoto : OpenAction()
