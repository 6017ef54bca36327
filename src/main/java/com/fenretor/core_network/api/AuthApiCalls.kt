/*
 * Declares the Retrofit endpoints for account checks, login, registration and password reminders,
 * and get() builds them through RetrofitFactory with no token interceptor or authenticator. Each
 * suspend call returns a Response, so callers read the status code and body themselves.
 */
package com.fenretor.core_network.api

import com.fenretor.core_network.models.Credentials
import com.fenretor.core_network.models.Login
import com.fenretor.core_network.models.Status
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AuthApiCalls {

    /**
     * The hashed email goes into the query string, not a request body.
     */
    @GET("user/uniqueness")
    suspend fun checkUniqueness(@Query("email") email: String): Response<Status>

    @POST("login")
    suspend fun login(@Body credentials: Credentials): Response<Login>

    @POST("register")
    suspend fun register(@Body credentials: Credentials): Response<Login>

    @PUT("user/password")
    suspend fun changePassword(@Body credentials: Credentials): Response<Status>

    @PUT("user/email")
    suspend fun changeEmail(@Body credentials: Credentials): Response<Status>

    @POST("password/remind")
    suspend fun remindPassword(@Body email: Credentials): Response<Status>

    companion object {
        fun get(): AuthApiCalls =
            RetrofitFactory.create()
    }
}
