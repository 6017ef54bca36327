/*
 * Saves a successful network product locally after syncing categories; thrown failures become a
 * generic error.
 */
package com.fenretor.core_repository

import com.fenretor.core_network.models.ApiProduct
import com.fenretor.core_network.models.Failure
import com.fenretor.utils.ErrorMsg
import com.fenretor.utils.LCE

internal suspend fun WowRepository.addProduct(lce: LCE<ApiProduct, ErrorMsg>): LCE<Unit, ErrorMsg> {
    if (lce !is LCE.Success) return lce.map {}
    try {
        // Read before the insert, so only previously stored data counts.
        val isCloak = acc.dao().cloaks() != null
        syncCat()
        lce.value.toProduct().let {
            // False if either the new product or earlier data is a cloak.
            hadTutorial = !(it.isCloak || isCloak)
            acc.dao().add(it)
        }
    } catch (throwable: Throwable) {
        return LCE.error(Failure.ERROR.toErrorMsg())
    }
    return LCE.success()
}
