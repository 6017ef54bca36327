/*
 * Builds a new OkHttp client and Retrofit instance on every create() call, with Moshi for JSON.
 * The base URL can be overridden through the system property.
 */
package com.fenretor.core_network.api

import com.fenretor.utils.TokenProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitFactory {

    const val TOKEN_HEADER = "X-access-token"
    // System property that points the clients at another server, e.g. the catalog stand-in.
    const val BASE_URL_PROPERTY = "catalog.baseUrl"

    inline fun <reified T> create(
        needToken: Boolean = false,
        tokenProvider: TokenProvider? = null
    ): T {
        val httpClient = OkHttpClient.Builder().apply {
            // Token handling is added only when needToken is true and a provider is given;
            // otherwise the client sends no token header.
            if (needToken && tokenProvider != null) {
                // The authenticator answers challenged responses, and the interceptor sets the
                // token header on every outgoing request.
                authenticator(TokenAuthenticator(tokenProvider))
                addInterceptor(TokenInterceptor(tokenProvider))
            }
        }.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, "https://api.catalog.example/api/"))
            .addConverterFactory(MoshiConverterFactory.create())
            .client(httpClient)
            .build()

        return retrofit.create(T::class.java)
    }
}
