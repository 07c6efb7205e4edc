package stubs

import java.math.BigDecimal
import okhttp3.mockwebserver.MockResponse

/**
 * The discover pages, built from the products: GET /product-categories (a stocks tab with one
 * category per sector of the equities, a funds tab with the ETFs; each tab with a chart group of all its
 * products, a category of its own as the app loads each category once for all groups), GET /product-categories/{id}
 * (its sort options) and GET /product-categories/{id}/products (sorted, paged with from/limit and
 * the x-cmc-next-from header).
 */
class DiscoverHandler(private val state: State) : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("GET", "/product-categories")?.let {
            return call.authed { json(tabs()) }
        }
        call.route("GET", "/product-categories/{id}")?.let { (id) ->
            return call.authed {
                val label = categories()[id]?.first ?: return@authed status(404)
                json(mapOf(
                    "id" to id, "label" to label, "description" to "Products in $label",
                    "sortParams" to listOf(
                        mapOf("label" to "Name", "value" to "name", "timeFrames" to null),
                        mapOf("label" to "Price", "value" to "price", "timeFrames" to null),
                        mapOf("label" to "Price change", "value" to "change", "timeFrames" to listOf("1d", "1m", "1y")),
                    ),
                ))
            }
        }
        call.route("GET", "/product-categories/{id}/products")?.let { (id) ->
            return call.authed {
                val products = categories()[id]?.second ?: return@authed status(404)
                val range = call.url.queryParameter("timeframe")?.let(::rangeOf) ?: "1d"
                val sorted = when (call.url.queryParameter("sortBy")) {
                    "price" -> products.sortedBy { it.price }
                    "change" -> products.sortedBy { change(it, range) }
                    else -> products.sortedBy { it.name }
                }.let { if (call.url.queryParameter("sortDirection").equals("desc", true)) it.reversed() else it }
                val from = call.url.queryParameter("from")?.toInt() ?: 0
                val limit = call.url.queryParameter("limit")?.toInt() ?: sorted.size
                val page = sorted.drop(from).take(limit)
                json(page.map { p ->
                    mapOf(
                        "id" to p.id, "symbol" to p.symbol, "currencyCode" to p.currencyCode, "name" to p.name,
                        "exchange" to p.exchange, "allowedInPricePlan" to true, "minPricePlanTier" to 0,
                        "class" to p.assetClass, "selectedChartRangeTab" to null,
                    )
                }).apply { if (from + limit < sorted.size) setHeader("x-cmc-next-from", (from + limit).toString()) }
            }
        }
        return null
    }

    /** Category id to its label and products. */
    private fun categories(): Map<String, Pair<String, List<Product>>> {
        val equities = state.products.values.filter { it.assetClass != "ETF" }.groupBy { it.sector }
            .map { (sector, products) -> "sector-" + sector.lowercase() to (sector to products) }
        val funds = state.products.values.filter { it.assetClass == "ETF" }
        val trending = listOf("trending-stocks" to ("Trending" to state.products.values.filter { it.assetClass != "ETF" }),
            "trending-funds" to ("Trending" to funds))
        return (equities + ("funds-etf" to ("ETFs" to funds)) + trending).toMap()
    }

    private fun tabs() = categories().entries.filterNot { it.key.startsWith("trending-") }.partition { it.key.startsWith("sector-") }.let { (stocks, funds) ->
        listOf("stocks" to stocks, "funds" to funds).map { (type, categories) ->
            mapOf(
                "label" to type.replaceFirstChar(Char::uppercase), "type" to type,
                "groups" to listOf(
                    mapOf(
                        "name" to "Browse by sector", "description" to null, "displayType" to "tag",
                        "categories" to categories.map { (id, c) ->
                            mapOf("id" to id, "label" to c.first, "icon" to mapOf("type" to "INTERNAL", "value" to "https://icons.example/$id.png"))
                        },
                    ),
                    mapOf(
                        "name" to "Popular", "description" to null, "displayType" to "three_items",
                        "categories" to categories.map { (id, _) -> mapOf("id" to id, "label" to null, "icon" to null) },
                    ),
                    mapOf(
                        "name" to "Trending", "description" to null, "displayType" to "chart",
                        "categories" to listOf(mapOf("id" to "trending-$type", "label" to null, "icon" to null)),
                    ),
                ),
            )
        }
    }

    private fun rangeOf(name: String) = mapOf("ONE_DAY" to "1d", "ONE_MONTH" to "1m", "THREE_MONTHS" to "3m",
        "SIX_MONTHS" to "6m", "ONE_YEAR" to "1y", "FIVE_YEARS" to "5y")[name] ?: name

    private fun change(product: Product, range: String): BigDecimal = product.price - Prices.opening(product, range)
}
