/*
 * Holds the token pair; refresh_token maps to refreshToken, and both are required non-null
 * strings.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Auth(val token: String, @param:Json(name = "refresh_token")val refreshToken: String)
