/*
 * Holds a code record from JSON, mapping snake_case keys to fields that default to empty, false or
 * zero.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCode(
    @Json(name = "_id") val id: String = "",
    @Json(name = "full_code") val fullCode: String = "",
    @Json(name = "is_active") val isActive: Boolean = false,
    @Json(name = "assigned_date") val assignedDate: Long = 0L
)
