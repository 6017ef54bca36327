package com.fenretor.core_network.models

import com.fenretor.utils.ErrorMsg
import com.squareup.moshi.JsonClass

/**
 * Both fields default to "", so missing keys decode as empty strings.
 */
@JsonClass(generateAdapter = true)
data class Error(
        val field: String = "",
        val message: String = ""
)

/**
 * A declaration in the same package beats Kotlin's default import, so `Int to String` here builds
 * an ErrorMsg rather than a Pair.
 */
infix fun Int.to(that: String): ErrorMsg = ErrorMsg(this, that)
