/*
 * Fetches the given category's child categories from the network, using the category's id.
 */
package com.fenretor.core_repository

import com.fenretor.core_network.models.ApiCategory

suspend fun WowRepository.fetchChildCategories(cat: ApiCategory) = coreNetwork.getCategories(cat.id)
