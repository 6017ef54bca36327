/*
 * Adds the stored token to each request and reissues the request once after a refresh when the
 * server answers 410. It calls logout(true) on the TokenProvider when the server answers 403.
 */
package com.fenretor.core_network.api

import com.fenretor.utils.TokenProvider
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_GONE

class TokenInterceptor(private val tokenProvider: TokenProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .addHeader(RetrofitFactory.TOKEN_HEADER, tokenProvider.token)
            .build()
        // If the 410 refresh yields a request, the first response is closed before the retry so
        // that its connection is released.
        var response = chain.proceed(request)
        // OkHttp hands only a 401 to its Authenticator, so a 410 is passed to it here.
        if (response.code == HTTP_GONE) TokenAuthenticator(tokenProvider).authenticate(null, response)?.let { response.close(); response = chain.proceed(it) }

        // When a retry was made, this check sees the retried response.
        if (response.code == HTTP_FORBIDDEN) tokenProvider.logout(true)

        return response
    }
}
