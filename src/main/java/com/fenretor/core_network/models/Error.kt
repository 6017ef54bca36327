/*
 * Holds a field name and a message, both defaulting to empty.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
        val field: String = "",
        val message: String = ""
)
