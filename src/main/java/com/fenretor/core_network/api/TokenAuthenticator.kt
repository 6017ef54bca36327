package com.fenretor.core_network.api

import com.fenretor.core_network.models.Credentials
import com.fenretor.utils.TokenProvider
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.net.HttpURLConnection.HTTP_GONE

class TokenAuthenticator(private val tokenProvider: TokenProvider) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // On 410, log in again with the refresh token before retrying
        if (response.code == HTTP_GONE) {
            // Runs synchronously on OkHttp's thread through execute().
            RefreshApiCalls.get()
                .login(
                    Credentials(
                        refreshToken = tokenProvider.refreshToken, device = tokenProvider.deviceId()
                    )
                )
                .runCatching {
                    // A missing body is treated as a failure, just like a network or HTTP error.
                    this.execute().body() ?: throw NullPointerException()
                }
                .onSuccess {
                    tokenProvider.token = it.auth.token
                    tokenProvider.refreshToken = it.auth.refreshToken
                }
                .onFailure { return null }
        }

        // Returning a request makes OkHttp retry it with the stored token, in place of the old one.
        return response.request.newBuilder()
            .header(RetrofitFactory.TOKEN_HEADER, tokenProvider.token)
            .build()
    }
}
