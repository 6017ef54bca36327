/*
 * Forwards a page number unchanged to the network call for products.
 */
package com.fenretor.core_repository

internal suspend fun WowRepository.fetchProductPage(page: Int) = coreNetwork.getProduct(page)
