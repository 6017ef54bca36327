package com.fenretor.core_network.models

import com.squareup.moshi.JsonClass

/**
 * A missing "exists" key decodes as false.
 */
@JsonClass(generateAdapter = true)
data class Status(
    val exists: Boolean = false
)
