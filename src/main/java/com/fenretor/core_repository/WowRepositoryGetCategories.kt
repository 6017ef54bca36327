/*
 * Saves fetched categories plus their children locally; thrown failures are logged and become a
 * generic error.
 */
package com.fenretor.core_repository

import com.fenretor.core_network.models.Categories
import com.fenretor.core_network.models.Failure
import com.fenretor.utils.ErrorMsg
import com.fenretor.utils.LCE
import timber.log.Timber

internal suspend fun WowRepository.getCategories(lce: LCE<Categories, ErrorMsg>): LCE<Unit, ErrorMsg> {
    if (lce !is LCE.Success) return lce.map { }
    return try {
        lce.value.categories.let { categories ->
            val childCategories = getChildCategories(categories)
            // Parents and children are merged into one list and stored by one putCategories call.
            acc.dao().putCategories((lce.value.categories + childCategories).toCategories())
            LCE.success()
        }
    } catch (e: Throwable) {
        Timber.w(e, "getCategories")
        LCE.error(Failure.ERROR.toErrorMsg())
    }
}
