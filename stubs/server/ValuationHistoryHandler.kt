package stubs

import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import okhttp3.mockwebserver.MockResponse

/**
 * An account's value over time (GET /account-value-history?account_id=&start_date=&end_date=), in
 * the account's currency: a point at each activity's day, its cash the activities' running sum and
 * its investments what the trades so far cost; then today's point, the wallets' cash and the
 * holdings at the products' current prices. Points outside the asked range are left out.
 */
class ValuationHistoryHandler(private val state: State) : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("GET", "/account-value-history")?.let {
            return call.authed { user ->
                val account = user.accounts.find { it.id == call.url.queryParameter("account_id") } ?: return@authed status(404)
                fun day(name: String) = call.url.queryParameter(name)?.let { LocalDate.parse(it.take(10)) }
                val start = day("start_date") ?: LocalDate.MIN
                val end = day("end_date") ?: LocalDate.MAX
                var cash = BigDecimal.ZERO
                var invested = BigDecimal.ZERO
                val points = account.activities.sortedBy { it.timestamp }.map { activity ->
                    cash += BigDecimal(activity.amount)
                    if (activity.type == "TRADE") invested -= BigDecimal(activity.amount)
                    Instant.parse(activity.timestamp).atZone(ZoneOffset.UTC).toLocalDate() to (invested to cash)
                } + (LocalDate.now(ZoneOffset.UTC) to (holdings(account) to account.wallets.sumOf { state.convert(it.available + it.reserved, it.currencyCode, account.currencyCode) }))
                json(mapOf(
                    // One point a day: the day's last.
                    "items" to points.filter { (date) -> date in start..end }.associate { it }.map { (date, value) ->
                        val (positions, available) = value
                        mapOf("date" to date.toString(), "properties" to listOf(
                            mapOf("id" to "positions", "value" to positions.money()),
                            mapOf("id" to "cash", "value" to available.money()),
                            mapOf("id" to "total", "value" to (positions + available).money()),
                        ))
                    },
                    "config" to mapOf("dateFormat" to "yyyy-MM-dd", "currencyCode" to account.currencyCode, "numberOfDecimals" to 2,
                        "labels" to mapOf("positions" to "Investments", "cash" to "Cash", "total" to "Total")),
                ))
            }
        }
        return null
    }

    private fun holdings(account: Account) = account.positions.sumOf { position ->
        val product = state.products.getValue(position.productId)
        state.convert(position.quantity * product.price, product.currencyCode, account.currencyCode)
    }
}
