/*
 * Wraps the auth endpoints, which carry no token handling. Each email is replaced by its md5()
 * hash, and the device id from the TokenProvider is attached before the request is sent.
 */
package com.fenretor.core_network.api

import com.fenretor.core_network.models.Credentials
import com.fenretor.utils.TokenProvider

class Auth(private val tokenProvider: TokenProvider) {

    private val api by lazy { AuthApiCalls.get() }

    suspend fun checkEmail(email: String) = api.checkUniqueness(email.md5())

    /**
     * Only this call also sends the plain address, lowercased to match what md5() hashes.
     */
    suspend fun resetPassword(email: String) =
        api.remindPassword(Credentials(email.md5(), device = tokenProvider.deviceId(), email_plain = email.lowercase()))

    suspend fun login(email: String, password: String) =
        api.login(Credentials(email.md5(), password = password, device = tokenProvider.deviceId()))

    suspend fun register(email: String, password: String, code: String) = api.register(
        Credentials(email.md5(), password = password, device = tokenProvider.deviceId(), code = code)
    )
}
