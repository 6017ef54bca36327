/*
 * Describes a product as received over the network. Every property is nullable with a default, so
 * the no-argument ApiProduct() exists and supplies the values ApiProductJsonAdapter uses for
 * missing keys.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiProduct(
    @param:Json(name = "_id") val id: String? = "",
    val name: String? = "",
    val image: String? = "",

    @param:Json(name = "position_in_category") val positionInCategory: Int? = 0,

    @param:Json(name = "is_your_product") val isYourProduct: Boolean? = false,

    @param:Json(name = "product_type") val productType: String? = "",
    val category: ApiCategory? = ApiCategory(),
    val assets: List<ApiAsset>? = emptyList(),
    val code: ApiCode? = ApiCode()
)
