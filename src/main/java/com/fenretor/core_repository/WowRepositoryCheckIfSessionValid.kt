/*
 * Reduces any result through toUnit, discarding its value type.
 */
package com.fenretor.core_repository

import com.fenretor.utils.LCE

internal suspend fun checkIfSessionValid(lce: LCE<*, *>) = lce.toUnit()
