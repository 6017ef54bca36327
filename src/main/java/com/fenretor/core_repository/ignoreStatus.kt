/*
 * Takes a Status and does no work; it is visible only within this module.
 */
package com.fenretor.core_repository

import com.fenretor.core_network.models.Status

internal suspend fun WowRepository.ignoreStatus(status: Status) {
}
