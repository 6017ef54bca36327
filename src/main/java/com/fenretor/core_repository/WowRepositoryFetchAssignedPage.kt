/*
 * Forwards a page number unchanged to the network call for assigned items.
 */
package com.fenretor.core_repository

internal suspend fun WowRepository.fetchAssignedPage(page: Int) = coreNetwork.getAssigned(page)
