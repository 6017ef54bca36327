/*
 * Mutable access and refresh tokens, a device id, and logout with optional notify.
 */
package com.fenretor.utils

interface TokenProvider {
    var token: String
    var refreshToken: String
    fun logout(notify: Boolean)
    fun deviceId(): String
}
