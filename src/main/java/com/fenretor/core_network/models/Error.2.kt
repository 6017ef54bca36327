package com.fenretor.core_network.models

import com.fenretor.utils.ErrorMsg

/**
 * A declaration in the same package beats Kotlin's default import, so `Int to String` here builds
 * an ErrorMsg rather than a Pair.
 */
infix fun Int.to(that: String): ErrorMsg = ErrorMsg(this, that)
