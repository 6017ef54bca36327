/*
 * Holds a category list with page and total counts, defaulting to empty and zero.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Categories(
    val categories: List<ApiCategory> = listOf(),
    val pages: Int = 0,
    val total: Int = 0
)
