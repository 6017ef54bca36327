/*
 * Turns a product-removal status into a result, syncing categories only on success.
 */
package com.fenretor.core_repository

import com.fenretor.core_network.models.Failure
import com.fenretor.core_network.models.Status
import com.fenretor.utils.ErrorMsg
import com.fenretor.utils.LCE

private suspend fun WowRepository.removeProductResult(lce: LCE<Status, ErrorMsg>): LCE<*, *> =
        if (lce is LCE.Success) {
            try {
                syncCat()
                LCE.success()
            } catch (e: Throwable) {
                LCE.error(Failure.ERROR.toErrorMsg())
            }
        } else {
            lce.map { ignoreStatus(it) }
        }
