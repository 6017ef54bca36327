/*
 * Runs WowRepository against a local CatalogServer. The server's base URL reaches RetrofitFactory
 * through a system property, set before the Accessor and repository are built. Each test seeds the
 * server catalog, calls repository flows and keeps their last LCE value, then checks the stored
 * tokens, the database-backed LiveData and the activities started. The cases are authentication,
 * session checks online and offline, catalog sync across pages, adding and removing products,
 * token refresh, and logout.
 */
package com.fenretor.core_repository

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.LiveData
import com.fenretor.auth.AuthActivity
import com.fenretor.catalogserver.CatalogServer
import com.fenretor.core_database.models.Product
import com.fenretor.core_network.R
import com.fenretor.core_network.api.RetrofitFactory
import com.fenretor.core_network.models.Status
import com.fenretor.utils.ErrorMsg
import com.fenretor.utils.LCE
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WowRepositoryTest {

    private lateinit var server: CatalogServer
    private lateinit var acc: Accessor
    private lateinit var repo: WowRepository
    private val catalog get() = server.catalog
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = CatalogServer().start()
        // The property is cleared in tearDown, so no later test reaches a stopped server.
        System.setProperty(RetrofitFactory.BASE_URL_PROPERTY, server.baseUrl)
        acc = Accessor.create(context)
        repo = WowRepository(acc)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(RetrofitFactory.BASE_URL_PROPERTY)
    }

    /**
     * Collects the whole flow and keeps only the final value, so any earlier loading states are
     * ignored.
     */
    private fun <T> last(flow: suspend () -> Flow<T>): T = runBlocking { flow().toList().last() }

    private fun error(msg: Int, raw: String) = LCE.error(ErrorMsg(msg, raw))

    /**
     * Polls up to 250 times at 20 ms intervals, about five seconds, then fails with the name of
     * what it was waiting for.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(250) {
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Idles the main looper on each poll so that posted values reach the observer, then returns
     * the first value that passes check.
     */
    private fun <T> LiveData<T>.valueWhen(check: (T) -> Boolean): T {
        var value: T? = null
        observeForever { value = it }
        waitFor("live data") {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let(check) ?: false
        }
        return value!!
    }

    /** Waits until logout has started the auth screen with the clear-task flags. */
    private fun assertAuthStarted() {
        var started: Intent? = null
        waitFor("auth screen") {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            started != null
        }
        assertEquals(AuthActivity::class.java.name, started!!.component!!.className)
        // Masking the flags checks that both bits are set while ignoring any other flags.
        val clearTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(clearTask, started!!.flags and clearTask)
    }

    /** A shop with a helmet (category "Helmets") and its code. */
    private fun helmetCode(): String {
        val helmets = catalog.addCategory("Helmets")
        return catalog.addCode(catalog.addProduct("Red helmet", helmets, productType = "helmet"))
    }

    private fun register(code: String = "") =
        last { repo.register("Ann@Example.com", "secret", code) }

    @Test
    fun checkEmailRegisterLoginAndReset() {
        val code = helmetCode()
        // Before registration the email is unknown, so checkEmail gives false; later checks with
        // other letter cases show that email matching ignores case.
        assertEquals(LCE.success(false), last { repo.checkEmail("ann@example.com") })

        assertEquals(LCE.success(), register(code))
        assertEquals(LCE.success(true), last { repo.checkEmail("ann@example.com") })
        val registered = acc.token
        // A successful registration stores both the access token and the refresh token in the
        // Accessor.
        assertTrue(registered.isNotBlank() && acc.refreshToken.isNotBlank())
        // The code is used now.
        assertEquals(error(R.string.error_auth_code_used, "Authentication code already in use"),
            last { repo.register("bob@example.com", "pw", code) })

        assertEquals(error(R.string.error_login, "Wrong email or password"), last { repo.login("ann@example.com", "wrong") })
        // A failed login leaves the stored token unchanged.
        assertEquals(registered, acc.token)
        // An upper-case email still logs in, and the new token replaces the one from registration.
        assertEquals(LCE.success(), last { repo.login("ANN@example.com", "secret") })
        assertNotEquals(registered, acc.token)

        assertEquals(LCE.success(Status(true)), last { repo.reset("Ann@Example.com") })
        assertEquals(error(R.string.error_user, "User not found"), last { repo.reset("nobody@example.com") })
    }

    @Test
    fun checkUserSessionWithoutTokenOfflineAndOnline() {
        // With no stored token, the session check fails with an empty error.
        assertEquals(LCE.error(), last { repo.checkUserSession() })

        register(helmetCode())
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetworkInfo
        // Offline with a token, the check reports plain success. Back online, it returns the
        // account's products, the same list that repo.products later holds.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(LCE.success(), last { repo.checkUserSession() })

        shadowOf(connectivity).setActiveNetworkInfo(network)
        val online = last { repo.checkUserSession() } as LCE.Success<*>
        val assigned = online.value as List<*>
        assertEquals(listOf("Red helmet"), assigned.map { (it as Product).name })
        assertEquals(assigned, repo.products.valueWhen { it.isNotEmpty() })
    }

    @Test
    fun syncCatStoresCategoryTreeAndEveryProductPage() {
        val lights = catalog.addCategory("Lights", order = 1)
        val torches = catalog.addCategory("Torches", lights)
        val tiny = catalog.addCategory("Tiny torches", torches)
        val other = catalog.addCategory("Other", order = 2)
        // Products go to the four categories by index mod 4 across 150 products: Lights 38,
        // Torches 38, Tiny torches 37, Other 37. Lights and its descendants therefore hold 38 + 38
        // + 37 = 113.
        repeat(150) { catalog.addProduct("Product $it", listOf(lights, torches, tiny, other)[it % 4], position = it) }
        register()

        repo.syncCat()
        waitFor("categories") { runBlocking { acc.dao().getCategories().size } == 4 }
        // 150 products exceed the 100 per page, so seeing all 150 shows that syncCat fetched a
        // second page.
        val products = repo.products.valueWhen { it.size == 150 }
        assertEquals(150, products.map { it.productId }.toSet().size)
        // A page holds the 100 products that Networking asks for.
        assertEquals(100, runBlocking { repo.fetchProductPage(1) }.body()!!.products!!.size)

        // Only Lights and Other come back, because Torches and Tiny torches have parents.
        assertEquals(listOf("Lights", "Other"), repo.getCategories().valueWhen { it.isNotEmpty() }.map { it.name }.sorted())
        val torchCategory = runBlocking { repo.getCat(torches) }
        assertEquals(lights, torchCategory.parent)
        assertEquals(1, torchCategory.childrenCount)
        // Lights and its descendants hold 113 products, of which the query gives 10.
        val lightProducts = runBlocking { repo.getProductsByCat(lights) }.valueWhen { it.isNotEmpty() }
        assertEquals(10, lightProducts.size)
        // The connected categories are Lights itself plus all its descendants, not just its direct
        // children.
        assertEquals(listOf(lights, torches, tiny).sorted(), runBlocking { acc.dao().getConnectedCategories(lights) }.map { it.id }.sorted())
        assertTrue(lightProducts.all { it.category in setOf(lights, torches, tiny) })
    }

    @Test
    fun addProductAndRemoveItWithThePassword() {
        val code = helmetCode()
        // The ADD input takes a phone keyboard.
        assertTrue(code.all(Char::isDigit))
        register()

        // The code is assigned to the signed-in account, and the stored product is marked isYour
        // with that code.
        assertEquals(LCE.success(), last { repo.addProduct(code) })
        val stored = repo.products.valueWhen { it.isNotEmpty() }.single()
        assertTrue(stored.isYour)
        assertEquals(code, stored.code.code)
        // Adding the same code again fails as already used, and an unknown code fails validation.
        assertEquals(error(R.string.error_auth_code_used, "Authentication code already in use"), last { repo.addProduct(code) })
        assertEquals(error(R.string.error_auth_code_validation, "Authentication code not valid"), last { repo.addProduct("NOPE") })

        // Removal checks the account password given at registration.
        assertEquals(error(R.string.error_password, "Your password is incorrect"), last { repo.removeProduct(stored.code.id, "wrong") })
        assertEquals(LCE.success(), last { repo.removeProduct(stored.code.id, "secret") })
        assertEquals(0, repo.products.valueWhen { it.isEmpty() }.size)
        // Once removed, the code no longer belongs to this account, so removing it again fails.
        assertEquals(error(R.string.error_auth_code_assigned, "This code is not assigned to your account"),
            last { repo.removeProduct(stored.code.id, "secret") })
    }

    @Test
    fun expiredTokenIsRefreshedEachTime() {
        register()
        assertEquals(LCE.success(), last { repo.checkIfSessionValid() })
        // Runs twice to show that a refreshed token pair can itself be refreshed after it expires
        // again.
        repeat(2) {
            val before = acc.token to acc.refreshToken
            catalog.expireTokens()
            assertEquals(LCE.success(), last { repo.checkIfSessionValid() })
            assertNotEquals(before.first, acc.token)
            assertNotEquals(before.second, acc.refreshToken)
        }
    }

    @Test
    fun refusedTokenLogsOut() {
        register(helmetCode())
        last { repo.checkUserSession() }
        // A token the server does not know makes the session check fail. Logout follows: both
        // tokens and all products are cleared, and the auth screen starts.
        acc.token = "unknown"

        assertEquals(LCE.error(), last { repo.checkIfSessionValid() })
        waitFor("logout") { acc.token.isBlank() && acc.refreshToken.isBlank() }
        assertEquals(0, repo.products.valueWhen { it.isEmpty() }.size)
        assertAuthStarted()
    }

    @Test
    fun clearAndLogoutDropTheSession() {
        register()
        repo.hadTutorial = false
        // clear empties the token, and hadTutorial reads true afterwards even though it was set to
        // false just before.
        repo.clear()
        assertTrue(acc.token.isBlank())
        assertTrue(repo.hadTutorial)

        register(helmetCode())
        last { repo.checkUserSession() }
        // logout finishes asynchronously, hence the wait for the blank token.
        repo.logout()
        waitFor("logout") { acc.token.isBlank() }
        assertEquals(0, repo.products.valueWhen { it.isEmpty() }.size)
        assertAuthStarted()
    }
}
