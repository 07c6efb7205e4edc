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
 * holdings at the products' current prices. Points outside the asked range are left out. Without an
 * account_id, all the user's accounts together in GBP: on each of their days, each account's latest point.
 */
class ValuationHistoryHandler(private val state: State) : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("GET", "/account-value-history")?.let {
            return call.authed { user ->
                val id = call.url.queryParameter("account_id")
                val accounts = if (id == null) user.accounts else listOf(user.accounts.find { it.id == id } ?: return@authed status(404))
                val currency = if (id == null) "GBP" else accounts.single().currencyCode
                fun day(name: String) = call.url.queryParameter(name)?.let { LocalDate.parse(it.take(10)) }
                val start = day("start_date") ?: LocalDate.MIN
                val end = day("end_date") ?: LocalDate.MAX
                val histories = accounts.map { account ->
                    history(account).mapValues { (_, v) -> state.convert(v.first, account.currencyCode, currency) to state.convert(v.second, account.currencyCode, currency) }
                }
                val points = histories.flatMap { it.keys }.distinct().sorted().map { date ->
                    date to histories.mapNotNull { history -> history.filterKeys { it <= date }.values.lastOrNull() }
                        .reduce { (positions, cash), (morePositions, moreCash) -> positions + morePositions to cash + moreCash }
                }
                json(mapOf(
                    "items" to points.filter { (date) -> date in start..end }.map { (date, value) ->
                        val (positions, available) = value
                        mapOf("date" to date.toString(), "properties" to listOf(
                            mapOf("id" to "positions", "value" to positions.money()),
                            mapOf("id" to "cash", "value" to available.money()),
                            mapOf("id" to "total", "value" to (positions + available).money()),
                        ))
                    },
                    "config" to mapOf("dateFormat" to "yyyy-MM-dd", "currencyCode" to currency, "numberOfDecimals" to 2,
                        "labels" to mapOf("positions" to "Investments", "cash" to "Cash", "total" to "Total")),
                ))
            }
        }
        return null
    }

    /** The account's (investments, cash) in its currency at each activity's day and today: one point a day, the day's last. */
    private fun history(account: Account): Map<LocalDate, Pair<BigDecimal, BigDecimal>> {
        var cash = BigDecimal.ZERO
        var invested = BigDecimal.ZERO
        return (account.activities.sortedBy { it.timestamp }.map { activity ->
            cash += BigDecimal(activity.amount)
            if (activity.type == "TRADE") invested -= BigDecimal(activity.amount)
            Instant.parse(activity.timestamp).atZone(ZoneOffset.UTC).toLocalDate() to (invested to cash)
        } + (LocalDate.now(ZoneOffset.UTC) to (holdings(account) to account.wallets.sumOf { state.convert(it.available + it.reserved, it.currencyCode, account.currencyCode) }))).associate { it }
    }

    private fun holdings(account: Account) = account.positions.sumOf { position ->
        val product = state.products.getValue(position.productId)
        state.convert(position.quantity * product.price, product.currencyCode, account.currencyCode)
    }
}
