/*
 * Connects the local database reached through `acc.dao()` with the network clients `Auth` and
 * `Networking`, and hands results to callers as `LiveData` or as flows of `LCE` states. Login and
 * register save the returned tokens in `acc` through `onAuth`, and `checkUserSession` later reads
 * that token to decide the session state. `syncCat` fills the database in two steps: it first
 * stores the whole category tree, then it stores every product page by page. Adding or removing a
 * product re-fetches the assigned list so the stored copy follows the server.
 */
package com.fenretor.core_repository

import androidx.lifecycle.LiveData
import com.fenretor.core_database.models.Category
import com.fenretor.core_database.models.Product
import com.fenretor.core_network.api.Auth
import com.fenretor.core_network.api.Networking
import com.fenretor.core_network.inlineRequest
import com.fenretor.core_network.models.ApiCategory
import com.fenretor.core_network.models.ApiProduct
import com.fenretor.core_network.models.Login
import com.fenretor.core_network.models.Status
import com.fenretor.core_network.request
import com.fenretor.utils.ErrorMsg
import com.fenretor.utils.LCE
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("EXPERIMENTAL_API_USAGE", "DeferredResultUnused")
class WowRepository(internal val acc: Accessor) {
    /**
     * Built from `acc` on first use; this client only serves the login, email check, reset and
     * register calls, while `coreNetwork` serves all data calls.
     */
    private val network by lazy { Auth(acc) }

    internal val coreNetwork by lazy { Networking(acc) }

    var hadTutorial: Boolean
        get() = acc.hadTutorial
        set(value) {
            acc.hadTutorial = value
        }

    val products: LiveData<List<Product>>
        get() = acc.dao().getLiveProducts()

    /**
     * Gathers the ids of the categories connected to `cat` and returns the live products stored
     * for those ids.
     */
    suspend fun getProductsByCat(cat: String): LiveData<List<Product>> {
        val c = acc.dao().getConnectedCategories(cat)
        val ids = c.map { it.id }
        Timber.w { "CatIDs: $ids" }

        return acc.dao().getLimitLiveProductsByCatIds(ids)
    }

    suspend fun getCat(id: String): Category {
        return acc.dao().getCategory(id)
    }

    fun getCategories(parent: String = "0"): LiveData<List<Category>> {
        return acc.dao().getLiveCategory(parent)
    }

    fun clear() = acc.clear()

    fun logout() {
        acc.logout(false)
    }
    
    internal fun onAuth(login: Login) {
        acc.token = login.auth.token
        acc.refreshToken = login.auth.refreshToken
    }

    /**
     * The no-argument `getCategories()` here resolves to the private network overload, because
     * Kotlin prefers a candidate that needs no default argument. `collect()` runs that flow to the
     * end, which stores the categories before products are fetched. Results and errors of both
     * steps are dropped.
     */
    fun syncCat() {
        GlobalScope.launch {
            getCategories().collect()
            getAllProducts()
        }
    }

    /**
     * The checks run in order, so a blank token gives an error even while offline.
     */
    suspend fun checkUserSession(): Flow<LCE<Any, Any>> = flow<LCE<Any, Any>> {
        when {
            // Not logged in
            acc.token.isBlank() -> emit(LCE.error())

            // Offline: keep the stored session
            !acc.isOnline -> emit(LCE.success())

            else -> emit(getAssigned())
        }
    }.distinctOnIO()

    /**
     * Keeps only whether the user request succeeded and drops both the user data and the error
     * detail.
     */
    suspend fun checkIfSessionValid(): Flow<LCE<Unit, Unit>> = request { coreNetwork.getUser() }.map {
        when (it) {
            is LCE.Success -> LCE.success()
            is LCE.Error -> LCE.error()
            is LCE.Loading -> it
        }
    }

    /**
     * Requests pages until the count fetched reaches `total`. For example, with a total of 45 and
     * 20 per page, the loop ends after page 3 with 45 items. Any error returns at once and stores
     * nothing.
     */
    internal suspend fun getAllProducts() : LCE<Unit, ErrorMsg> {
        var page = 1
        val list = mutableListOf<ApiProduct>()
        do {
            var hasMore = false
            // A `Loading` result leaves `hasMore` false, which ends the loop.
            when (val result = inlineRequest { coreNetwork.getProduct(page) }) {
                is LCE.Success -> {
                    list.addAll(result.value.products ?: emptyList())
                    hasMore = result.value.total > list.size
                    page ++
                }
                is LCE.Error -> return LCE.error(result.error)
                else -> {}
            }
        } while (hasMore)

        if (list.isNotEmpty()) acc.dao().putProduct(list.toProducts())
        //TODO remove old products

        return LCE.success()
    }

    internal suspend fun getAssigned(): LCE<List<Product>, ErrorMsg> {
        var page = 1
        val list = mutableListOf<ApiProduct>()
        do {
            var hasMore = false
            when (val result = inlineRequest { coreNetwork.getAssigned(page) }) {
                is LCE.Success -> {
                    list.addAll(result.value.products ?: emptyList())
                    hasMore = result.value.total > list.size
                    page ++
                }
                is LCE.Error -> return LCE.error(result.error)
                else -> {}
            }
        } while (hasMore)

        // Unlike `getAllProducts`, this writes even an empty list and also returns the converted
        // products.
        return list.toProducts().also { acc.dao().putProduct(it) }.let { LCE.success(it) }
    }



    /**
     * Fetches the children of each given category, skips failed requests, and drops duplicate ids.
     * It then recurses on any child whose `children` count is above zero. For example, if root A
     * has B and C and B has D, the result is [B, C, D]. Roots are not included, so the caller adds
     * them.
     */
    internal suspend fun getChildCategories(roots: List<ApiCategory>): List<ApiCategory> {
        val res = roots.map {
            inlineRequest { coreNetwork.getCategories(it.id) }
        }.mapNotNull {
            when(it) {
                is LCE.Success -> it.value.categories
                else -> null
            }
        }
        val all = res.flatten().distinctBy { it.id }

        return all + all.filter { it.children > 0 }.let {child ->
            if(child.isEmpty()) emptyList<ApiCategory>()
            else getChildCategories(child)
        }
    }

    private suspend fun getCategories(): Flow<LCE<Unit, ErrorMsg>> = request { coreNetwork.getCategories() }.map {
        when (it) {
            is LCE.Success -> {
                val roots = it.value.categories
                // Roots and all their descendants are stored in a single `putCategories` call.
                acc.dao().putCategories((roots + getChildCategories(roots)).toCategories())
                LCE.success()
            }
            is LCE.Error -> LCE.error(it.error)
            is LCE.Loading -> it
        }
    }

    /**
     * `onAuth` runs before success is emitted, so the tokens are saved by the time the caller sees
     * success.
     */
    suspend fun login(email: String, password: String): Flow<LCE<Unit, ErrorMsg>> = request { network.login(email, password) }.map {
        when (it) {
            is LCE.Success -> {
                onAuth(it.value)
                LCE.success()
            }
            is LCE.Error -> LCE.error(it.error)
            is LCE.Loading -> it
        }
    }

    suspend fun checkEmail(email: String): Flow<LCE<Boolean, ErrorMsg>> = request { network.checkEmail(email) }.map {
        when (it) {
            is LCE.Success -> checkEmailExists(it)
            is LCE.Error -> LCE.error(it.error)
            is LCE.Loading -> it
        }
    }

    suspend fun reset(email: String): Flow<LCE<Status, ErrorMsg>> = request { network.resetPassword(email) }

    suspend fun register(email: String, password: String, code: String): Flow<LCE<Unit, ErrorMsg>> = request { network.register(email, password, code) }.map {
        when (it) {
            is LCE.Success -> {
                onAuth(it.value)
                LCE.success()
            }
            is LCE.Error -> LCE.error(it.error)
            is LCE.Loading -> it
        }
    }.distinctOnIO()

    /**
     * Emits success after refreshing the assigned products even if that refresh fails, because the
     * result of `getAssigned` is ignored.
     */
    suspend fun addProduct(code: String): Flow<LCE<Unit, ErrorMsg>> = request { coreNetwork.assignProduct(code) }.map {
        when (it) {
            is LCE.Success -> {
                getAssigned()
                LCE.success()
            }
            is LCE.Error -> LCE.error(it.error)
            is LCE.Loading -> it
        }
    }

    /**
     * Detaches the product using the password, then refreshes the stored assigned list the same
     * way `addProduct` does.
     */
    suspend fun removeProduct(code: String, password: String): Flow<LCE<Unit, ErrorMsg>> = request { coreNetwork.detach(code, password) }.map {
        when (it) {
            is LCE.Success -> {
                getAssigned()
                LCE.success()
            }
            is LCE.Error -> LCE.error(it.error)
            is LCE.Loading -> it
        }
    }
}
