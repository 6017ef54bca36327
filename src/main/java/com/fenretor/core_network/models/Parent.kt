/*
 * Holds a parent record; its id is read from "_id" and every property has a default when absent.
 */
package com.fenretor.core_network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Parent(
    @Json(name = "_id")
    val id: String = "",
    val name: String = "",
    val order: Int = 0,
    val level: Int = 0,
    val image: String = "",
    val active: Boolean = false
)
