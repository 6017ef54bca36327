/*
 * Holds an asset read from JSON; each string field is nullable and defaults to empty.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiAsset(
    @Json(name = "_id") val id: String? = "",
    val file: String? = "",
    val name: String? = ""
)
