/*
 * Carries email, password, refresh token, code, email_plain and device strings; every one defaults
 * to empty except device, which must be supplied.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Credentials(
    val email: String = "",
    val password: String = "",
    @Json(name = "refresh_token")
    val refreshToken: String = "",
    val code: String = "",
    val email_plain: String = "",
    val device: String
)
