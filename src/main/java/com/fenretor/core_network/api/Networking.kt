/*
 * Exposes the token-authenticated product, category, code and profile calls to the rest of the
 * app. The CoreApiCalls client is built lazily on first use and then reused, and it shares the
 * TokenProvider that its interceptor and authenticator read.
 */
package com.fenretor.core_network.api

import com.fenretor.core_network.models.ApiProduct
import com.fenretor.core_network.models.Products
import com.fenretor.core_network.models.Status
import com.fenretor.core_network.models.User
import com.fenretor.utils.TokenProvider
import retrofit2.Response

class Networking(private val tokenProvider: TokenProvider) {

    private val api by lazy { CoreApiCalls.get(tokenProvider) }

    suspend fun getUser(): Response<User> = api.getUserProfile()

    /**
     * Leaves results at the CoreApiCalls default of 20 per page.
     */
    suspend fun getAssigned(page: Int): Response<Products> =
        api.getAssignedProducts(page)

    suspend fun assignProduct(code: String): Response<ApiProduct> =
        api.assignCode(code)

    suspend fun detach(code: String, password: String): Response<Status> =
        api.detachCode(code, password)

    suspend fun getCategories(parent: String? = null) = api.getCategories(parent)

    /**
     * Asks for 100 products per page.
     */
    suspend fun getProduct(page: Int = 1): Response<Products> =
        api.getProducts(page, 100)
}
