/*
 * Declares the Retrofit endpoints for products, codes, categories and the user profile. get()
 * builds them with needToken set, so every call passes through TokenInterceptor and
 * TokenAuthenticator with the given TokenProvider.
 */
package com.fenretor.core_network.api

import com.fenretor.core_network.models.ApiProduct
import com.fenretor.core_network.models.Categories
import com.fenretor.core_network.models.Products
import com.fenretor.core_network.models.Status
import com.fenretor.core_network.models.User
import com.fenretor.utils.TokenProvider
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CoreApiCalls {

    /**
     * When the caller passes nothing, the defaults ask for page 1 with 20 results.
     */
    @GET("products/my-products")
    suspend fun getAssignedProducts(
        @Query("page") page: Int = 1,
        @Query("results") resultsPerPage: Int = 20,
    ): Response<Products>

    @PUT("codes/code/{id}")
    suspend fun assignCode(@Path("id") code: String): Response<ApiProduct>

    /**
     * FormUrlEncoded makes password a form field in the request body rather than part of the path
     * or query.
     */
    @FormUrlEncoded
    @PUT("codes/{id}")
    suspend fun detachCode(
        @Path("id") id: String,
        @Field("password") password: String,
    ): Response<Status>

    /**
     * Retrofit drops a null query parameter, so getCategories(null) sends the request without any
     * parent parameter.
     */
    @GET("categories")
    suspend fun getCategories(@Query("parent") parent: String?): Response<Categories>

    @GET("categories/{id}/products")
    suspend fun getCategoryProducts(
        @Path("id") id: String,
        @Query("page") page: Int?,
        @Query("results") resultsPerPage: Int?,
    ): Response<Products>

    @GET("products")
    suspend fun getProducts(
        @Query("page") page: Int?,
        @Query("results") resultsPerPage: Int?,
    ): Response<Products>

    @GET("user/profile")
    suspend fun getUserProfile(): Response<User>

    companion object {
        fun get(token: TokenProvider) = RetrofitFactory.create<CoreApiCalls>(true, token)
    }
}
