package stubs

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Duration
import java.time.Instant
import okhttp3.mockwebserver.MockResponse

/**
 * Prices of the products: GET /prices?ids=a,b (price and change over the day), GET
 * /products/{id}/chart?range= (points that end at the current price); a product's status with its
 * day's change is TradingHandler's.
 */
class PricesHandler(private val state: State) : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("GET", "/prices")?.let {
            val ids = call.url.queryParameter("ids")?.split(',')?.filter { it.isNotBlank() } ?: return status(400)
            return call.authed { json(ids.mapNotNull { state.products[it] }.associate { it.id to Prices.quote(it) }) }
        }
        call.route("GET", "/products/{id}/chart")?.let { (id) ->
            return call.authed {
                val product = state.products[id] ?: return@authed status(404)
                val range = call.url.queryParameter("range").let { id -> Prices.ranges.find { it.first == id }?.second ?: id ?: "1d" }
                json(mapOf(
                    "rightGap" to null, "currencyCode" to product.currencyCode, "numberOfDecimals" to 2,
                    "dateFormat" to if (range == "1d") "DATETIME" else "DATE",
                    "dataPoints" to Prices.points(product, range).map { (time, price) ->
                        val mid = price.money()
                        mapOf("date" to time.toString(), "mid" to mapOf("o" to mid, "h" to mid, "l" to mid, "c" to mid))
                    },
                ))
            }
        }
        return null
    }
}

/**
 * A product's price history as the stand-in tells it: a steady climb to today's price, of 0.5% a step
 * over the day and 0.5% more a step for each longer range.
 */
object Prices {
    /** The chart ranges a product offers (ChartRange: id, label), the day's first. */
    val ranges = listOf("day" to "1d", "month" to "1m", "three-months" to "3m", "six-months" to "6m", "year" to "1y", "five-years" to "5y")

    private val steps = mapOf("1d" to Duration.ofHours(1), "1m" to Duration.ofDays(1), "3m" to Duration.ofDays(3),
        "6m" to Duration.ofDays(6), "1y" to Duration.ofDays(12), "5y" to Duration.ofDays(60))

    fun points(product: Product, range: String): List<Pair<Instant, BigDecimal>> {
        val step = steps[range] ?: steps.getValue("1d")
        val rise = BigDecimal.ONE + BigDecimal("0.005") * BigDecimal(steps.keys.indexOf(range).coerceAtLeast(0) + 1)
        val now = Instant.now()
        return (0 until 8).map { back ->
            now.minus(step.multipliedBy(back.toLong())) to
                product.price.divide(rise.pow(back), 4, RoundingMode.HALF_EVEN)
        }.reversed()
    }

    fun opening(product: Product, range: String): BigDecimal = points(product, range).first().second

    fun quote(product: Product): Map<String, Any?> {
        val open = opening(product, "1d")
        val price = product.price.money()
        return mapOf(
            "price" to mapOf("timestamp" to Instant.now().toString(), "currencyCode" to product.currencyCode,
                "buy" to price, "sell" to price, "mid" to price, "open" to open.money(), "type" to "delayed"),
            "change" to mapOf("amount" to (product.price - open).money(),
                "percent" to ((product.price - open) * BigDecimal(100)).divide(open, 2, RoundingMode.HALF_EVEN).toPlainString()),
        )
    }
}
