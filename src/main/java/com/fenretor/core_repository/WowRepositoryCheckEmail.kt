/*
 * Turns a status result into its exists flag; other states pass through map.
 */
package com.fenretor.core_repository

import com.fenretor.core_network.models.Status
import com.fenretor.utils.ErrorMsg
import com.fenretor.utils.LCE

internal suspend fun checkEmailExists(lce: LCE<Status, ErrorMsg>): LCE<Boolean, ErrorMsg> = lce.map { it.exists }
