/*
 * Standalone OpenAction singleton with no data, outside the sealed camera actions.
 */
package com.fenretor.sub_camera

import com.fenretor.base.OpenAction

object Tutorial : OpenAction()
