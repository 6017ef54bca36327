/*
 * Serializable pair of an Int msg and a raw String, printed as "(msg, raw)".
 */
package com.fenretor.utils

import java.io.Serializable

data class ErrorMsg(val msg: Int, val raw: String) : Serializable {
    override fun toString(): String {
        return "($msg, $raw)"
    }
}
