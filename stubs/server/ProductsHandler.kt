package stubs

import okhttp3.mockwebserver.MockResponse

/**
 * The products: GET /products/{productId}, GET /products?search=… (name or symbol) and GET
 * /products/{productId}/tabs/{tabId} (the "about" tab: the product's facts; a fund's "managers" tab: its managers'
 * biographies and a link to the price plans) and GET
 * /products/{productId}/investor-document (a fund's or an ETF's key information, as a PDF).
 */
class ProductsHandler(private val state: State) : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("GET", "/products/{productId}")?.let { (id) ->
            return call.authed { user -> state.products[id]?.let { json(asset(it, user, versions(it))) } ?: status(404) }
        }
        call.route("GET", "/products/{productId}/tabs/{tabId}")?.let { (id, tab) ->
            return call.authed {
                val product = state.products[id]?.takeIf { tab == "about" || tab == "managers" && it.managers.isNotEmpty() } ?: return@authed status(404)
                if (tab == "managers") return@authed json(mapOf("components" to managers(product)))
                val facts = listOf("Sector" to product.sector, "Industry" to product.industry, "Exchange" to product.exchange, "Currency" to product.currencyCode)
                json(mapOf("components" to facts.filter { it.second != null }.map { (label, value) ->
                    mapOf("stackedValueWithLabel" to mapOf("id" to "about-" + label.lowercase(), "type" to "stackedValueWithLabel", "label" to label, "value" to value))
                }))
            }
        }
        call.route("GET", "/products/{productId}/investor-document")?.let { (id) ->
            return call.authed {
                val product = state.products[id]?.takeIf { it.assetClass == "ETF" || it.assetClass == "FUND" } ?: return@authed status(404)
                MockResponse().setHeader("Content-Type", "application/pdf")
                    .setBody(okio.Buffer().writeUtf8(DocumentsHandler.pdf("Key investor information: " + product.name)))
            }
        }
        call.route("GET", "/products")?.let {
            val term = call.url.queryParameter("search") ?: return status(400)
            return call.authed { user ->
                json(state.products.values
                    .filter { it.name.contains(term, ignoreCase = true) || it.symbol.contains(term, ignoreCase = true) }
                    .map { asset(it, user) })
            }
        }
        return null
    }

    /** A fund's or an ETF's other versions: the products of its class in its sector. */
    private fun versions(product: Product) = state.products.values
        .filter { it.id != product.id && it.assetClass == product.assetClass && it.assetClass in setOf("ETF", "FUND") && it.sector == product.sector }

    /** The managers tab: the fund's managers (each a name and a biography), and a link to the price plans. */
    private fun managers(product: Product) = listOf(
        mapOf("id" to "managers", "name" to "fundManagerBios", "type" to "fundManagerBios", "header" to "Fund managers",
            "properties" to product.managers.map { (name, bio) -> mapOf("name" to name, "label" to name, "format" to "string", "value" to bio) }),
        mapOf("id" to "upgrade", "name" to "upgrade", "type" to "prileLin", "url" to "/upgrade?plan=plus", "label" to "Research every fund's managers with Plus"),
    )

    companion object {
        /** The about tab's facts that the app's terms (info-popup.json) explain, by widget id. */
        val terms = mapOf("about-sector" to mapOf("title" to "Sector", "description" to "The part of the economy that the company's business belongs to."))
    }
}

/**
 * A product as AssetDTO carries it; tradable in each of the user's open accounts, with a widget
 * linking to the user's ESG preferences (to set them while none is chosen), and its [related] products.
 */
fun asset(product: Product, user: User, related: List<Product> = emptyList()): Map<String, Any?> = mapOf(
    "id" to product.id,
    "name" to product.name,
    "symbol" to product.symbol,
    "currencyCode" to product.currencyCode,
    "industry" to product.industry,
    "sector" to product.sector,
    "exchange" to product.exchange,
    "findable" to true,
    "class" to product.assetClass,
    "allowedInPricePlan" to true,
    "nonEligibleFor" to emptyList<String>(),
    "tradable" to user.accounts.filter { it.status == "OPEN" }.map { mapOf("accountId" to it.id, "type" to it.type) },
    "additionalInfoRequiredToTrade" to null,
    "reduceOnlyReasons" to emptyList<String>(),
    "company" to null,
    "relatedProducts" to related.map { asset(it, user) },
    "availableTabs" to listOf(mapOf("id" to "overview", "label" to "Overview", "legacy" to true), mapOf("id" to "about", "label" to "About", "legacy" to true)) +
        listOfNotNull(mapOf("id" to "managers", "label" to "Managers", "legacy" to true).takeIf { product.managers.isNotEmpty() }),
    "components" to listOf(esgLink(user)),
    "isAdr" to false,
    "isRestricted" to false,
    "chartRangeTabs" to Prices.ranges.map { (id, label) -> mapOf("id" to id, "label" to label) },
    "selectedChartRangeTab" to Prices.ranges.first().let { (id, label) -> mapOf("id" to id, "label" to label) },
    "minPricePlanTier" to 0,
)

private fun esgLink(user: User) = mapOf(
    "id" to "esgPreferences", "name" to "esgPreferences", "type" to "prileLin", "url" to "/esg-preferences",
    "label" to if (1 in user.esgPreferences.values) "Your ESG preferences" else "Set your ESG preferences",
)
