/*
 * OpenAction carrying a Boolean toggle that defaults to true when omitted.
 */
package com.fenretor.sub_camera

import com.fenretor.base.OpenAction

data class Tutorial2(val toggle: Boolean = true) : OpenAction()
