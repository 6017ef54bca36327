// Stand-in for the catalog API server (not reachable here): a small HTTP server on loopback (the
// JDK's com.sun.net.httpserver) for the endpoints that AuthApiCalls, CoreApiCalls and
// RefreshApiCalls name, backed by the in-memory Catalog.
package com.fenretor.catalogserver

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CatalogServer(val catalog: Catalog = Catalog()) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /**
     * The API root that RetrofitFactory takes through its catalog.baseUrl setting.
     */
    val baseUrl: String
        get() = "http://127.0.0.1:${server!!.address.port}/api/"

    fun start(port: Int = 0): CatalogServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        executor = Executors.newCachedThreadPool()
        http.executor = executor
        http.createContext("/api/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            200 to route(exchange)
        } catch (e: ApiException) {
            e.status to mapOf("errors" to listOf(mapOf("field" to e.field, "message" to e.message)))
        }
        val bytes = json.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(exchange: HttpExchange): Any {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath.removePrefix("/api/").trimEnd('/').split('/')
            .map { URLDecoder.decode(it, "UTF-8") }
        val query = params(exchange.requestURI.rawQuery)
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)

        // Auth endpoints
        when {
            method == "GET" && path == listOf("user", "uniqueness") ->
                return status(catalog.exists(query["email"].orEmpty()))
            method == "POST" && path == listOf("login") -> {
                val body = body(text)
                val refresh = body["refresh_token"].orEmpty()
                return login(
                    if (refresh.isNotEmpty()) catalog.refresh(refresh)
                    else catalog.login(body["email"].orEmpty(), body["password"].orEmpty(), device(body))
                )
            }
            method == "POST" && path == listOf("register") -> {
                val body = body(text)
                return login(catalog.register(body["email"].orEmpty(), body["password"].orEmpty(), device(body), body["code"].orEmpty()))
            }
            method == "POST" && path == listOf("password", "remind") -> {
                val body = body(text)
                catalog.remindPassword(body["email"].orEmpty(), body["email_plain"].orEmpty())
                return status(true)
            }
            method == "PUT" && path == listOf("user", "password") -> {
                val body = body(text)
                catalog.changePassword(body["email"].orEmpty(), body["code"].orEmpty(), body["password"].orEmpty())
                return status(true)
            }
            method == "PUT" && path == listOf("user", "email") -> {
                val body = body(text)
                catalog.changeEmail(body["refresh_token"].orEmpty(), body["password"].orEmpty(), body["email"].orEmpty())
                return status(true)
            }
        }

        // Core endpoints: every one needs a valid access token
        val account = catalog.authorize(exchange.requestHeaders.getFirst(TOKEN_HEADER))
        return when {
            method == "GET" && path == listOf("user", "profile") -> mapOf("_id" to account.id)
            method == "GET" && path == listOf("products", "my-products") ->
                products(account, catalog.assignedProducts(account, int(query, "page", 1), int(query, "results", 20)))
            method == "PUT" && path.size == 3 && path[0] == "codes" && path[1] == "code" ->
                product(account, catalog.assignCode(account, path[2]))
            method == "PUT" && path.size == 2 && path[0] == "codes" -> {
                catalog.detachCode(account, path[1], params(text)["password"].orEmpty())
                status(true)
            }
            method == "GET" && path == listOf("categories") -> {
                val list = catalog.categories(query["parent"])
                mapOf("categories" to list.map { category(it) }, "pages" to 1, "total" to list.size)
            }
            method == "GET" && path.size == 3 && path[0] == "categories" && path[2] == "products" ->
                products(account, catalog.categoryProducts(path[1], int(query, "page", 1), int(query, "results", 20)))
            method == "GET" && path == listOf("products") ->
                products(account, catalog.allProducts(int(query, "page", 1), int(query, "results", 20)))
            else -> throw ApiException(404, "path", "Not found")
        }
    }

    private fun login(result: Pair<Catalog.Account, Pair<String, String>>) = mapOf(
        "user" to mapOf("_id" to result.first.id),
        "auth" to mapOf("token" to result.second.first, "refresh_token" to result.second.second)
    )

    private fun status(exists: Boolean) = mapOf("exists" to exists)

    private fun products(account: Catalog.Account, page: Catalog.Page<Catalog.Product>) = mapOf(
        "products" to page.items.map { product(account, it) },
        "pages" to page.pages,
        "total" to page.total
    )

    private fun product(account: Catalog.Account, product: Catalog.Product): Map<String, Any?> {
        val code = catalog.codeOf(account, product)
        return mapOf(
            "_id" to product.id,
            "name" to product.name,
            "image" to product.image,
            "position_in_category" to product.position,
            "is_your_product" to (code != null),
            "product_type" to product.productType,
            "category" to category(catalog.category(product.categoryId)),
            "assets" to product.assets.map { mapOf("_id" to it.id, "file" to it.file, "name" to it.name) },
            "code" to code?.let {
                mapOf("_id" to it.id, "full_code" to it.fullCode, "is_active" to it.active, "assigned_date" to it.assignedDate)
            }
        )
    }

    private fun category(category: Catalog.Category): Map<String, Any?> = mapOf(
        "_id" to category.id,
        "name" to category.name,
        "order" to category.order,
        "level" to catalog.level(category),
        "image" to category.image,
        "children_count" to catalog.childCount(category),
        "active_products" to catalog.hasProducts(category),
        "parent" to category.parentId?.let { catalog.category(it) }?.let {
            mapOf(
                "_id" to it.id, "name" to it.name, "order" to it.order, "level" to catalog.level(it),
                "image" to it.image, "active" to catalog.hasProducts(it)
            )
        }
    )

    @Suppress("UNCHECKED_CAST")
    private fun body(text: String): Map<String, String> =
        try {
            (json.fromJson(text) as? Map<String, Any?>).orEmpty().mapValues { it.value?.toString().orEmpty() }
        } catch (e: Exception) {
            throw ApiException(400, "body", "Invalid body")
        }

    private fun device(body: Map<String, String>): String =
        body["device"]?.takeIf { it.isNotEmpty() } ?: throw ApiException(400, "device", "Device is required")

    private fun params(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    private fun int(query: Map<String, String>, name: String, default: Int): Int =
        query[name]?.let { it.toIntOrNull() ?: throw ApiException(400, name, "Invalid $name") } ?: default

    companion object {
        const val TOKEN_HEADER = "X-access-token"
    }
}
