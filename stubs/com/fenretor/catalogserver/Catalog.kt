// Stand-in for the catalog API server (not reachable here): the in-memory accounts, tokens, codes,
// categories and products behind CatalogServer, with the rules the endpoints apply.
package com.fenretor.catalogserver

import java.util.UUID
import kotlin.random.Random

/**
 * An API error: the HTTP status and the message that goes into the {"errors": [...]} body.
 */
class ApiException(val status: Int, val field: String, override val message: String) : Exception(message)

class Catalog {

    class Account(val id: String, var email: String, var password: String) {
        val devices = mutableSetOf<String>()
    }

    class Session(val accountId: String, var expiresAt: Long)

    class Category(val id: String, val name: String, val order: Int, val parentId: String?, val image: String)

    class Asset(val id: String, val file: String, val name: String)

    class Product(
        val id: String,
        val name: String,
        val categoryId: String,
        val productType: String,
        val position: Int,
        val image: String,
        val assets: List<Asset>
    )

    class Code(val id: String, val fullCode: String, val productId: String) {
        var active = true
        var ownerId: String? = null
        var assignedDate = 0L
    }

    class Page<T>(val items: List<T>, val total: Int, val pages: Int)

    private val accounts = mutableListOf<Account>()
    private val sessions = mutableMapOf<String, Session>()
    private val refreshTokens = mutableMapOf<String, String>()
    private val resetCodes = mutableMapOf<String, String>()
    private val categories = mutableListOf<Category>()
    private val products = mutableListOf<Product>()
    private val codes = mutableListOf<Code>()

    /**
     * How long an access token stays valid; after that core calls answer 410.
     */
    var tokenLifetimeMillis = 60 * 60 * 1000L

    // Catalog data, as the catalog's administrators enter it.

    @Synchronized
    fun addCategory(name: String, parentId: String? = null, order: Int = 0): String {
        if (parentId != null) category(parentId)
        val id = newId()
        categories.add(Category(id, name, order, parentId, "https://cdn.catalog.example/$id.png"))
        return id
    }

    @Synchronized
    fun addProduct(name: String, categoryId: String, productType: String = "", position: Int = 0): String {
        category(categoryId)
        val id = newId()
        val assets = listOf(Asset(newId(), "https://cdn.catalog.example/$id.zip", "$name.zip"))
        products.add(Product(id, name, categoryId, productType, position, "https://cdn.catalog.example/$id.png", assets))
        return id
    }

    /**
     * Issues a new unused code for the product and returns its full code.
     */
    @Synchronized
    fun addCode(productId: String): String {
        product(productId)
        val fullCode = (1..12).map { Random.nextInt(10) }.joinToString("")
        codes.add(Code(newId(), fullCode, productId))
        return fullCode
    }

    @Synchronized
    fun deactivateCode(fullCode: String) {
        codes.first { it.fullCode == fullCode }.active = false
    }

    /**
     * Ends every access token now; their refresh tokens stay valid.
     */
    @Synchronized
    fun expireTokens() {
        sessions.values.forEach { it.expiresAt = 0L }
    }

    /**
     * The code that the password reminder mails for the account with this e-mail hash.
     */
    @Synchronized
    fun mailedResetCode(emailHash: String): String? = resetCodes[emailHash]

    // Auth endpoints (no token)

    @Synchronized
    fun exists(emailHash: String) = accounts.any { it.email == emailHash }

    @Synchronized
    fun login(emailHash: String, password: String, device: String): Pair<Account, Pair<String, String>> {
        val account = accounts.firstOrNull { it.email == emailHash && it.password == password }
            ?: throw ApiException(400, "password", "Wrong email or password")
        addDevice(account, device)
        return account to issueTokens(account)
    }

    @Synchronized
    fun refresh(refreshToken: String): Pair<Account, Pair<String, String>> {
        val accountId = refreshTokens.remove(refreshToken)
            ?: throw ApiException(403, "refresh_token", "Access Denied")
        val account = accounts.first { it.id == accountId }
        return account to issueTokens(account)
    }

    @Synchronized
    fun register(emailHash: String, password: String, device: String, fullCode: String): Pair<Account, Pair<String, String>> {
        checkEmailHash(emailHash)
        if (exists(emailHash)) throw ApiException(400, "email", "Email already registered")
        if (password.isEmpty()) throw ApiException(400, "password", "Password is required")
        val code = if (fullCode.isEmpty()) null else usableCode(fullCode)
        val account = Account(newId(), emailHash, password)
        accounts.add(account)
        code?.let { assign(it, account) }
        addDevice(account, device)
        return account to issueTokens(account)
    }

    @Synchronized
    fun remindPassword(emailHash: String, plainEmail: String) {
        accountByEmail(emailHash)
        if (md5(plainEmail) != emailHash) throw ApiException(400, "email", "This is not valid email address.")
        resetCodes[emailHash] = UUID.randomUUID().toString()
    }

    /**
     * Sets a new password with the code from the reminder mail; a code works once.
     */
    @Synchronized
    fun changePassword(emailHash: String, resetCode: String, password: String) {
        val account = accountByEmail(emailHash)
        if (resetCode.isEmpty() || resetCodes[emailHash] != resetCode) throw ApiException(400, "code", "Link expired")
        if (password.isEmpty()) throw ApiException(400, "password", "Password is required")
        resetCodes.remove(emailHash)
        account.password = password
    }

    /**
     * Moves the account of the refresh token to a new e-mail hash, given its password.
     */
    @Synchronized
    fun changeEmail(refreshToken: String, password: String, newEmailHash: String) {
        val account = refreshTokens[refreshToken]?.let { id -> accounts.first { it.id == id } }
            ?: throw ApiException(403, "refresh_token", "Access Denied")
        if (account.password != password) throw ApiException(400, "password", "Your password is incorrect")
        checkEmailHash(newEmailHash)
        if (exists(newEmailHash)) throw ApiException(400, "email", "Email already registered")
        account.email = newEmailHash
    }

    // Core endpoints (access token)

    /**
     * The account of an access token: none or an unknown one is refused with 403, an expired one
     * with 410.
     */
    @Synchronized
    fun authorize(token: String?): Account {
        val session = token?.let { sessions[it] } ?: throw ApiException(403, "token", "Access Denied")
        if (session.expiresAt <= System.currentTimeMillis()) throw ApiException(410, "token", "Access token expired")
        return accounts.first { it.id == session.accountId }
    }

    @Synchronized
    fun assignedProducts(account: Account, page: Int, size: Int): Page<Product> =
        page(codes.filter { it.ownerId == account.id }.map { product(it.productId) }, page, size)

    @Synchronized
    fun assignCode(account: Account, fullCode: String): Product {
        val code = usableCode(fullCode)
        val product = product(code.productId)
        val ownedTypes = codes.filter { it.ownerId == account.id }.map { product(it.productId).productType }
        if (product.productType in ownedTypes) throw ApiException(400, "code", "You have already added this type of product")
        assign(code, account)
        return product
    }

    @Synchronized
    fun detachCode(account: Account, codeId: String, password: String) {
        val code = codes.firstOrNull { it.id == codeId && it.ownerId == account.id }
            ?: throw ApiException(400, "code", "This code is not assigned to your account")
        if (account.password != password) throw ApiException(400, "password", "Your password is incorrect")
        code.ownerId = null
        code.assignedDate = 0L
    }

    @Synchronized
    fun categories(parentId: String?): List<Category> {
        if (parentId != null) category(parentId)
        return categories.filter { it.parentId == parentId }.sortedBy { it.order }
    }

    @Synchronized
    fun category(id: String): Category =
        categories.firstOrNull { it.id == id } ?: throw ApiException(404, "id", "Category not found")

    @Synchronized
    fun childCount(category: Category) = categories.count { it.parentId == category.id }

    @Synchronized
    fun hasProducts(category: Category) = products.any { it.categoryId == category.id }

    @Synchronized
    fun level(category: Category): Int = category.parentId?.let { level(category(it)) + 1 } ?: 0

    @Synchronized
    fun categoryProducts(id: String, page: Int, size: Int): Page<Product> {
        category(id)
        return page(products.filter { it.categoryId == id }.sortedBy { it.position }, page, size)
    }

    @Synchronized
    fun allProducts(page: Int, size: Int): Page<Product> = page(products, page, size)

    /**
     * The account's code for the product, if it holds one.
     */
    @Synchronized
    fun codeOf(account: Account, product: Product): Code? =
        codes.firstOrNull { it.productId == product.id && it.ownerId == account.id }

    private fun usableCode(fullCode: String): Code {
        val code = codes.firstOrNull { it.fullCode == fullCode }
            ?: throw ApiException(404, "code", "Authentication code not valid")
        if (!code.active) throw ApiException(400, "code", "This code has been deactivated")
        if (code.ownerId != null) throw ApiException(400, "code", "Authentication code already in use")
        return code
    }

    private fun assign(code: Code, account: Account) {
        code.ownerId = account.id
        code.assignedDate = System.currentTimeMillis()
    }

    private fun addDevice(account: Account, device: String) {
        if (device !in account.devices && account.devices.size >= MAX_DEVICES) {
            throw ApiException(400, "device", "Maximum number of devices ($MAX_DEVICES) already being used")
        }
        account.devices.add(device)
    }

    private fun issueTokens(account: Account): Pair<String, String> {
        val token = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        sessions[token] = Session(account.id, System.currentTimeMillis() + tokenLifetimeMillis)
        refreshTokens[refresh] = account.id
        return token to refresh
    }

    private fun accountByEmail(emailHash: String) =
        accounts.firstOrNull { it.email == emailHash } ?: throw ApiException(404, "email", "User not found")

    private fun checkEmailHash(emailHash: String) {
        if (!emailHash.matches(Regex("[0-9A-Fa-f]{32}"))) throw ApiException(400, "email", "This is not valid email address.")
    }

    private fun product(id: String): Product =
        products.firstOrNull { it.id == id } ?: throw ApiException(404, "id", "Product not found")

    private fun <T> page(all: List<T>, page: Int, size: Int): Page<T> {
        if (page < 1 || size < 1) throw ApiException(400, "page", "Invalid page")
        val items = all.drop((page - 1) * size).take(size)
        return Page(items, all.size, (all.size + size - 1) / size)
    }

    private fun newId() = UUID.randomUUID().toString().replace("-", "").take(24)

    companion object {
        const val MAX_DEVICES = 3

        /**
         * Upper-case hex MD5 of the lower-cased text, the hash clients send for an e-mail.
         */
        fun md5(text: String): String =
            java.security.MessageDigest.getInstance("MD5").digest(text.lowercase().toByteArray())
                .joinToString("") { "%02X".format(it) }
    }
}
