/*
 * Holds a category read from JSON; only image and parent may be null, and every field has a
 * default used when its key is absent.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCategory(
    @Json(name = "_id") val id: String = "",
    val name: String = "",
    val order: Int = 0,
    val level: Int = 0,
    val image: String? = "",
    @Json(name = "children_count") val children: Int = 0,
    @Json(name = "active_products") val active: Boolean = false,
    val parent: Parent? = null
)
