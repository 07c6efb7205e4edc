package stubs

import java.math.BigDecimal
import java.time.Instant
import okhttp3.mockwebserver.MockResponse

/**
 * Moving cash between two of the user's accounts (POST /accounts/{id}/wallets/{currency}/accountTransfer):
 * refused (422) for an amount that is not positive, over the source wallet's available cash, or
 * past an ISA's remaining allowance; otherwise both wallets change and both accounts record it.
 */
class MoveCashHandler(private val state: State) : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("POST", "/accounts/{accountId}/wallets/{currency}/accountTransfer")?.let { (id, currency) ->
            return call.authed { user ->
                val body = call.json() ?: return@authed status(400)
                val target = user.accounts.find { it.id == id } ?: return@authed status(404)
                val source = user.accounts.find { it.id == body["sourceAccountId"] } ?: return@authed status(404)
                @Suppress("UNCHECKED_CAST")
                val amount = BigDecimal((body["sourceAmount"] as Map<String, Any?>)["value"] as String)
                val from = source.wallets.find { it.currencyCode == currency } ?: return@authed status(422)
                val allowanceLeft = target.isaAllowance?.let { allowance ->
                    allowance - target.positions.sumOf { it.cost } - target.wallets.sumOf { state.convert(it.available, it.currencyCode, target.currencyCode) }
                }
                if (amount.signum() <= 0 || amount > from.available || (allowanceLeft != null && amount > allowanceLeft)) {
                    return@authed status(422)
                }
                val to = target.wallets.find { it.currencyCode == currency } ?: Wallet(currency, "0").also { target.wallets += it }
                from.available -= amount
                to.available += amount
                val now = Instant.now().toString()
                source.activities += Activity("act-" + System.nanoTime(), "TRANSFER", "Moved cash to ${target.type}", target.id, now, (-amount).money())
                target.activities += Activity("act-" + System.nanoTime(), "TRANSFER", "Moved cash from ${source.type}", source.id, now, amount.money())
                fun balance(account: Account, wallet: Wallet) =
                    mapOf("accountId" to account.id, "newBalance" to mapOf("currencyCode" to currency, "value" to wallet.available.money()))
                json(mapOf("cashBalances" to mapOf("sourceAccount" to balance(source, from), "targetAccount" to balance(target, to))))
            }
        }
        return null
    }
}
