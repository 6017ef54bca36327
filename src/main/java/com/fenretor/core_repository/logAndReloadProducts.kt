package com.fenretor.core_repository

import com.fenretor.utils.LCE

import timber.log.Timber

private suspend fun WowRepository.logAndReloadProducts(lce: LCE<*, *>) {
    // 5 is the warn priority
    if (Timber.isLoggable(5, null)) {
        Timber.rawLog(5, null, null, lce.toString())
    }
    // The reload runs whether or not the warning was logged.
    getAllProducts()
}
