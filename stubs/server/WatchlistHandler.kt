package stubs

import okhttp3.mockwebserver.MockResponse

/**
 * The user's watchlist ("default" is the only one): GET /watchlists/{id}/products?from= (25 a page,
 * the next page's start in x-cmc-next-from), and GET, POST and DELETE
 * /watchlists/{id}/products/{productId} (404 when it is not on the list).
 */
class WatchlistHandler(private val state: State) : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("GET", "/watchlists/{id}/products")?.let { (id) ->
            return call.authed { user ->
                if (id != "default") return@authed status(404)
                val from = call.url.queryParameter("from")?.toIntOrNull() ?: 0
                val page = user.watchlist.drop(from).take(PAGE)
                json(page.map { mapOf("product" to asset(state.products.getValue(it), user)) })
                    .apply { if (from + PAGE < user.watchlist.size) setHeader("x-cmc-next-from", (from + PAGE).toString()) }
            }
        }
        for (method in listOf("GET", "POST", "DELETE")) call.route(method, "/watchlists/{id}/products/{productId}")?.let { (id, productId) ->
            return call.authed { user ->
                if (id != "default" || productId !in state.products) return@authed status(404)
                when (method) {
                    "POST" -> { if (productId !in user.watchlist) user.watchlist += productId; status(204) }
                    "DELETE" -> status(if (user.watchlist.remove(productId)) 204 else 404)
                    else -> status(if (productId in user.watchlist) 204 else 404)
                }
            }
        }
        return null
    }

    private companion object {
        const val PAGE = 25
    }
}
