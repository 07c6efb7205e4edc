/*
 * Serves GET /accounts and GET /accounts/{accountId} inside call.authed from the shared State, and
 * returns null for any other request. Each position is worth its quantity times its product's
 * current price, converted by state.convert into the account's currency. An account's value adds
 * its positions to its wallets' available and reserved cash. The balance sheet converts each
 * account's three sums to GBP before adding them across accounts, and an unknown account id gives
 * 404.
 */
package stubs

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import okhttp3.mockwebserver.MockResponse

/**
 * The signed-in user's accounts, wallets and positions: GET /accounts (AccountsBalanceSheetDTO,
 * the portfolio in pounds) and GET /accounts/{accountId} (AccountDetailsDTO), valued at the
 * products' current prices.
 */
class AccountsHandler(private val state: State) : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("GET", "/accounts")?.let {
            return call.authed { user -> json(balanceSheet(user)) }
        }
        call.route("GET", "/accounts/{accountId}")?.let { (id) ->
            return call.authed { user ->
                val account = user.accounts.find { it.id == id } ?: return@authed status(404)
                json(mapOf(
                    "account" to summary(account),
                    "positions" to account.positions.map { position(account, it, user) },
                    "availableTabs" to listOf(mapOf("id" to "holdings", "label" to "Holdings"), mapOf("id" to "activity", "label" to "Activity"),
                        mapOf("id" to "orders", "label" to "Orders")),
                ))
            }
        }
        return null
    }

    private class Value(val positions: BigDecimal, val available: BigDecimal, val reserved: BigDecimal) {
        val total: BigDecimal get() = positions + available + reserved
    }

    private fun value(account: Account): Value {
        fun inAccount(amount: BigDecimal, currency: String) = state.convert(amount, currency, account.currencyCode)
        return Value(
            account.positions.sumOf { value(account, it) },
            account.wallets.sumOf { inAccount(it.available, it.currencyCode) },
            account.wallets.sumOf { inAccount(it.reserved, it.currencyCode) },
        )
    }

    /** A position's market value in its account's currency. */
    private fun value(account: Account, position: Position): BigDecimal {
        val product = state.products.getValue(position.productId)
        return state.convert(position.quantity * product.price, product.currencyCode, account.currencyCode)
    }

    private fun money(amount: BigDecimal, currency: String) = mapOf("currencyCode" to currency, "value" to amount.money())

    private fun balanceSheet(user: User): Map<String, Any?> {
        val inPounds = user.accounts.map { account ->
            value(account).let { v ->
                fun gbp(amount: BigDecimal) = state.convert(amount, account.currencyCode, "GBP")
                Value(gbp(v.positions), gbp(v.available), gbp(v.reserved))
            }
        }
        return mapOf(
            "portfolio" to mapOf(
                "positions" to money(inPounds.sumOf { it.positions }, "GBP"),
                "availableToInvest" to money(inPounds.sumOf { it.available }, "GBP"),
                "valuation" to money(inPounds.sumOf { it.total }, "GBP"),
            ),
            "accounts" to user.accounts.map(::summary),
        )
    }

    private fun summary(account: Account): Map<String, Any?> {
        val value = value(account)
        val currency = account.currencyCode
        return mapOf(
            "id" to account.id,
            "type" to account.type,
            "openDate" to account.openDate,
            "status" to account.status,
            "currencyCode" to currency,
            "wallets" to account.wallets.map {
                mapOf(
                    "currencyCode" to it.currencyCode,
                    "availableToInvest" to it.available.money(),
                    "withdrawableAmount" to it.available.money(),
                    "reservedAmount" to it.reserved.money(),
                    "interestRate" to it.interestRate,
                )
            },
            "valuation" to mapOf(
                "timestamp" to Instant.now().toString(),
                "positions" to money(value.positions, currency),
                "availableToInvest" to money(value.available, currency),
                "reservedAmount" to money(value.reserved, currency),
                "total" to money(value.total, currency),
                "priceTypes" to "all_delayed",
            ),
            "isaAllowance" to account.isaAllowance?.let { allowance ->
                // What was paid in this tax year: here, what the account holds at cost plus its cash.
                val used = account.positions.sumOf { it.cost } + value.available
                mapOf(
                    "availableFundingAmount" to (allowance - used).max(BigDecimal.ZERO).money(),
                    "fundingAllowance" to allowance.money(),
                    "usedFundingAllowance" to used.money(),
                )
            },
        )
    }

    private fun position(account: Account, position: Position, user: User): Map<String, Any?> {
        val marketValue = value(account, position)
        val profit = marketValue - position.cost
        return mapOf(
            "id" to account.id + "/" + position.productId,
            "product" to asset(state.products.getValue(position.productId), user),
            "valuation" to mapOf(
                "timestamp" to Instant.now().toString(),
                "marketValue" to money(marketValue, account.currencyCode),
                "profit" to money(profit, account.currencyCode),
                "quantity" to position.quantity.toPlainString(),
                "change" to mapOf("value" to if (position.cost.signum() == 0) "0.00"
                    else (profit * BigDecimal(100)).divide(position.cost, 2, RoundingMode.HALF_EVEN).toPlainString()),
            ),
        )
    }
}
