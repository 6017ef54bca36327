/*
 * Pairs the User and Auth from a login response, both required.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Login(
    val user: User,
    val auth: Auth
)
