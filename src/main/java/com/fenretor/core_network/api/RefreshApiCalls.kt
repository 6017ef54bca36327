/*
 * Gives a blocking Call for login, which TokenAuthenticator runs with execute() inside OkHttp's
 * request flow. This client carries no token handling.
 */
package com.fenretor.core_network.api

import com.fenretor.core_network.models.Credentials
import com.fenretor.core_network.models.Login
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RefreshApiCalls {

    @POST("login")
    fun login(@Body credentials: Credentials): Call<Login>

    companion object {
        fun get(): RefreshApiCalls =
            RetrofitFactory.create<RefreshApiCalls>()
    }
}
