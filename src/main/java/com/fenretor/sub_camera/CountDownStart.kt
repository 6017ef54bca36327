/*
 * Action carrying the integer value a countdown begins from.
 */
package com.fenretor.sub_camera

import com.fenretor.base.OpenAction

data class CountDownStart(
    val from: Int
) : OpenAction()
