/*
 * Logs an LCE's text as a warning, then reloads all products.
 */
package com.fenretor.core_repository

import com.fenretor.utils.LCE

import timber.log.Timber
import timber.log.warn

private suspend fun WowRepository.logAndReloadProducts(lce: LCE<*, *>) {
    Timber.warn { lce.toString() }
    getAllProducts()
}
