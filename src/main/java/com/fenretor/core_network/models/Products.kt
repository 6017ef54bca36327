package com.fenretor.core_network.models

import com.squareup.moshi.JsonClass

/**
 * total counts the products on every page, so callers page until they hold that many.
 */
@JsonClass(generateAdapter = true)
data class Products(
    val products: List<ApiProduct>? = listOf(),
    val total: Int = 0
)
