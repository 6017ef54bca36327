/*
 * Standalone OpenAction singleton with no data, outside the sealed action groups.
 */
package com.fenretor.sub_camera

import com.fenretor.base.OpenAction

object VideoInstructions : OpenAction()
