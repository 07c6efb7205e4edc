package stubs

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.util.UUID
import okhttp3.mockwebserver.MockResponse

/**
 * Trading: quotes (POST /accounts/{id}/quotes/estimated|live), charges (POST …/quotes/charges),
 * placing an order (POST /accounts/{id}/orders, answered with the id of its execution: the request's
 * transactionId), its status (GET …/orders/{orderId}) or its execution's (GET …/orders/{transactionId}),
 * the pending orders (GET …/orders/pending and …/orders?type&status) and cancelling one (PATCH …/orders/{orderId});
 * a product's trading status (GET /products/{id}/status: price, holdings, pending orders) and the risk warning
 * that the ticket links to (GET /documents/risks_of_investing).
 * A market order fills at once at the product's price and moves the wallet's cash and the holding;
 * a limit order is placed at its limit and stays pending with its cash reserved (a buy) until it is cancelled.
 */
class TradingHandler(private val state: State) : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("POST", "/accounts/{accountId}/quotes/{kind}")?.let { (id, kind) ->
            return call.authed { user ->
                val account = user.accounts.find { it.id == id } ?: return@authed status(404)
                val body = call.json() ?: return@authed status(400)
                when (kind) {
                    "estimated", "live" -> json(quote(account, body).answer(body["id"] as? String))
                    "charges" -> json(charges(account, body))
                    else -> status(404)
                }
            }
        }
        call.route("GET", "/products/{productId}/status")?.let { (id) ->
            return call.authed { user -> state.products[id]?.let { json(productStatus(it, user)) } ?: status(404) }
        }
        call.route("POST", "/accounts/{accountId}/orders")?.let { (id) ->
            return call.authed { user ->
                val account = user.accounts.find { it.id == id } ?: return@authed status(404)
                val body = call.json() ?: return@authed status(400)
                place(account, body)
            }
        }
        call.route("GET", "/accounts/{accountId}/orders/pending")?.let { (id) ->
            return call.authed { user ->
                val account = user.accounts.find { it.id == id } ?: return@authed status(404)
                json(mapOf("items" to account.orders.filter { it.status == "PENDING" }.map { order(account, it) }))
            }
        }
        call.route("GET", "/accounts/{accountId}/orders")?.let { (id) ->
            return call.authed { user ->
                val account = user.accounts.find { it.id == id } ?: return@authed status(404)
                val type = call.url.queryParameter("type")
                val status = call.url.queryParameter("status")
                json(mapOf("items" to account.orders
                    .filter { (type == null || it.type == type) && (status == null || it.status == status) }
                    .map { order(account, it) }))
            }
        }
        call.route("GET", "/accounts/{accountId}/orders/{orderId}")?.let { (id, orderId) ->
            return call.authed { user ->
                val account = user.accounts.find { it.id == id } ?: return@authed status(404)
                account.orders.lastOrNull { it.quote["id"] == orderId }?.let { return@authed json(execution(it)) }
                val order = account.orders.find { it.id == orderId } ?: return@authed status(404)
                json(orderStatus(order))
            }
        }
        call.route("PATCH", "/accounts/{accountId}/orders/{orderId}")?.let { (id, orderId) ->
            return call.authed { user ->
                val account = user.accounts.find { it.id == id } ?: return@authed status(404)
                val order = account.orders.find { it.id == orderId } ?: return@authed status(404)
                if (call.json()?.get("status") != "CANCELLED" || order.status != "PENDING") return@authed status(409)
                if (state.components["trading"] != "NORMAL") return@authed status(503)
                account.wallet(order.wallet).let { it.available += order.reserved; it.reserved -= order.reserved }
                order.status = "CANCELLED"
                status(204)
            }
        }
        // The risk warning the ticket links to (DocumentResponseDTO), as a one-page PDF.
        call.route("GET", "/documents/{documentId}")?.takeIf { (id) -> id == "risks_of_investing" }?.let {
            return call.authed { json(mapOf("documentType" to "DOCUMENT", "contentType" to "application/pdf", "content" to DocumentsHandler.pdf("Risks of investing"))) }
        }
        return null
    }

    /** What an order of the request would come to, in the wallet's currency, at its limit or the product's price. */
    private inner class Quote(val account: Account, request: Map<String, Any?>) {
        val product = state.products.getValue((request["assetId"] ?: request["productId"]) as String)
        val side = request["side"] as String
        val wallet = (request["wallet"] as? String) ?: account.currencyCode
        val fxRate = state.convert(BigDecimal.ONE, product.currencyCode, wallet)
        val price = (request["limitPrice"] as? Map<*, *>)?.get("value")?.toString()?.let(::BigDecimal) ?: product.price
        val perShare = (price * fxRate).setScale(4, RoundingMode.HALF_EVEN)
        val requestedValue = when (val value = request["value"]) {
            is Map<*, *> -> value["value"]?.toString()
            else -> value?.toString()
        }?.let(::BigDecimal)
        val quantity = (request["quantity"] as? String)?.let(::BigDecimal)
            ?: requestedValue?.divide(perShare, 4, RoundingMode.DOWN) ?: BigDecimal.ZERO
        val valueOfShares = requestedValue ?: (quantity * perShare)
        val fxFee = if (product.currencyCode == wallet) BigDecimal.ZERO else valueOfShares * BigDecimal("0.0025")
        val stampDuty = if (side == "buy" && product.assetClass == "EQUITY" && product.exchange == "LSE") valueOfShares * BigDecimal("0.005") else BigDecimal.ZERO
        val ptmLevy = if (product.exchange == "LSE" && valueOfShares > BigDecimal(10000)) BigDecimal("1.50") else BigDecimal.ZERO
        val commission: BigDecimal = BigDecimal.ZERO
        val charges = fxFee + stampDuty + ptmLevy + commission
        val total = if (side == "buy") valueOfShares + charges else valueOfShares - charges
        val held = account.positions.find { it.productId == product.id }?.quantity ?: BigDecimal.ZERO

        /** Why the order can't go ahead: more than the wallet's cash on a buy, more than is held on a sale. */
        val validation: Map<String, Any>? = when {
            side == "buy" && total > account.wallet(wallet).available ->
                mapOf("msg" to "You have ${account.wallet(wallet).available.money()} $wallet available to invest.", "isBlocker" to true)
            side == "sell" && quantity > held ->
                mapOf("msg" to "You hold ${held.stripTrailingZeros().toPlainString()} shares of ${product.name}.", "isBlocker" to true)
            else -> null
        }

        fun money(amount: BigDecimal) = mapOf("currencyCode" to wallet, "value" to amount.money())

        fun answer(id: String?) = mapOf(
            "id" to (id ?: UUID.randomUUID().toString()),
            "timestamp" to Instant.now().toString(),
            "commission" to money(commission),
            "stampDuty" to money(stampDuty),
            "ptmLevy" to money(ptmLevy),
            "quantity" to quantity.stripTrailingZeros().toPlainString(),
            "perShare" to mapOf("currencyCode" to product.currencyCode, "value" to price.money()),
            "perShareInAccountCurrency" to money(perShare),
            "valueOfShares" to money(valueOfShares),
            "total" to money(total),
            "fxRate" to fxRate.stripTrailingZeros().toPlainString(),
            "fxFee" to money(fxFee),
            "tradable" to true,
            "validation" to validation,
            "maxSellQuantity" to held.stripTrailingZeros().toPlainString(),
        )
    }

    private fun quote(account: Account, request: Map<String, Any?>) = Quote(account, request)

    /** The one-off charges of a trade in the product, per pound invested. */
    private fun charges(account: Account, request: Map<String, Any?>): Map<String, Any?> {
        val quote = Quote(account, request + ("value" to "1000"))
        fun property(name: String, label: String, value: BigDecimal) = mapOf(
            "name" to name, "label" to label, "format" to "currency", "value" to value.money(), "currencyCode" to quote.wallet,
        )
        val oneOff = quote.charges
        return mapOf(
            "breakdown" to listOf(
                property("fxFee", "FX fee", quote.fxFee),
                property("stampDuty", "Stamp duty", quote.stampDuty),
                property("commission", "Commission", quote.commission),
            ),
            "investment" to property("investment", "Investment", quote.valueOfShares),
            "fxRate" to quote.fxRate.stripTrailingZeros().toPlainString(),
            "assumedGrowthEachYear" to "5%",
            "illustrativeFiveYearValueWithoutCharges" to property("fiveYears", "Value after five years",
                (quote.valueOfShares - oneOff) * BigDecimal("1.05").pow(5)),
        )
    }

    private fun place(account: Account, request: Map<String, Any?>): MockResponse {
        if (state.components["trading"] != "NORMAL") return status(503)
        val quote = Quote(account, request)
        if (quote.validation != null || quote.quantity.signum() <= 0) return json(mapOf("message" to quote.validation?.get("msg")), 422)
        val limit = request["limitPrice"] as? Map<*, *>
        val order = Order(
            UUID.randomUUID().toString(), quote.product.id, quote.side, if (limit != null) "limit" else "market", quote.wallet,
            quote.quantity, (request["value"] as? Map<*, *>)?.get("value")?.toString(), limit?.get("value")?.toString(),
            limit?.get("requestValidTill")?.toString(), quote.answer(request["transactionId"] as? String),
        )
        val wallet = account.wallet(quote.wallet)
        if (limit == null) {
            val inAccount = state.convert(quote.valueOfShares, quote.wallet, account.currencyCode)
            val position = account.positions.find { it.productId == order.productId }
                ?: Position(order.productId, "0", "0").also { account.positions += it }
            if (quote.side == "buy") {
                wallet.available -= quote.total
                position.cost += inAccount
                position.quantity += quote.quantity
            } else {
                wallet.available += quote.total
                position.cost -= position.cost * quote.quantity / position.quantity
                position.quantity -= quote.quantity
                if (position.quantity.signum() == 0) account.positions -= position
            }
            order.status = "FILLED"
        } else if (quote.side == "buy") {
            order.reserved = quote.total
            wallet.available -= quote.total
            wallet.reserved += quote.total
        }
        account.orders += order
        return json(mapOf("id" to order.quote["id"]))
    }

    /** The product's price, open market, the user's holdings of it and pending orders in it (ProductStatusDTO). */
    private fun productStatus(product: Product, user: User): Map<String, Any?> {
        val now = Instant.now().toString()
        val spread = product.price * BigDecimal("0.001")
        fun money(amount: BigDecimal, currency: String) = mapOf("currencyCode" to currency, "value" to amount.money())
        return mapOf(
            "tradable" to (state.components["trading"] == "NORMAL"),
            "marketStatus" to "open",
            "change" to Prices.quote(product)["change"],
            "price" to mapOf(
                "timestamp" to now, "currencyCode" to product.currencyCode, "buy" to (product.price + spread).money(),
                "sell" to (product.price - spread).money(), "mid" to product.price.money(), "type" to "delayed",
            ),
            "positions" to user.accounts.flatMap { account ->
                account.positions.filter { it.productId == product.id }.map { position ->
                    val value = state.convert(position.quantity * product.price, product.currencyCode, account.currencyCode)
                    mapOf(
                        "id" to account.id + "/" + product.id,
                        "account" to mapOf("accountId" to account.id, "type" to account.type),
                        "valuation" to mapOf(
                            "timestamp" to now, "quantity" to position.quantity.toPlainString(),
                            "marketValue" to money(value, account.currencyCode),
                            "marketValueInProductCurrency" to money(position.quantity * product.price, product.currencyCode),
                            "marketValueInTargetCurrency" to null,
                            "profit" to money(value - position.cost, account.currencyCode),
                            "bookCost" to money(position.cost, account.currencyCode),
                            "perShare" to money(product.price, product.currencyCode),
                            "change" to if (position.cost.signum() == 0) "0.00"
                                else ((value - position.cost) * BigDecimal(100)).divide(position.cost, 2, RoundingMode.HALF_EVEN).toPlainString(),
                        ),
                    )
                }
            },
            "pendingOrders" to user.accounts.flatMap { account ->
                account.orders.filter { it.productId == product.id && it.status == "PENDING" }.map { order(account, it) }
            },
        )
    }

    /** An order as OrdersDTO.OrderDTO carries it. */
    private fun order(account: Account, order: Order) = mapOf(
        "id" to order.id,
        "account" to mapOf("accountId" to account.id, "type" to account.type),
        "side" to order.side,
        "orderType" to order.type,
        "productId" to order.productId,
        "limitPrice" to order.limitPrice?.let {
            mapOf("value" to mapOf("currencyCode" to order.wallet, "value" to it), "requestValidTill" to order.validTill)
        },
        "quantity" to order.quantity.stripTrailingZeros().toPlainString(),
        "requestedValue" to order.value?.let { mapOf("currencyCode" to order.wallet, "value" to it) },
        "isMutualFunds" to false,
        "orderStatus" to order.status,
    )

    /** What placing the order carried out (ExecutedOrderDTO): a market order's fill, a limit order's placing at its limit. */
    private fun execution(order: Order): Map<String, Any?> = order.quote - listOf("validation", "tradable", "maxSellQuantity") + mapOf(
        "id" to order.id, "productId" to order.productId, "side" to order.side, "type" to order.type,
        "components" to null, "priceDate" to null,
    )

    /** A filled order's execution, else its status (first key orderStatus) with its summary. */
    private fun orderStatus(order: Order): Map<String, Any?> = if (order.status == "FILLED") {
        execution(order)
    } else {
        val product = state.products.getValue(order.productId)
        fun row(id: String, label: String, value: String?) = mapOf("id" to id, "type" to "listItem", "label" to label, "value" to value)
        mapOf(
            "orderStatus" to order.status,
            "components" to listOf(
                row("product", product.name, product.symbol),
                row("quantity", "Shares", order.quantity.stripTrailingZeros().toPlainString()),
                row("limitPrice", "Limit price", order.limitPrice?.let { "$it ${order.wallet}" }),
                row("validTill", "Valid until", order.validTill),
            ),
        )
    }
}

/** An order placed through the stand-in; reserved is the cash a pending buy holds back. */
class Order(
    val id: String,
    val productId: String,
    val side: String,
    val type: String,
    val wallet: String,
    val quantity: BigDecimal,
    val value: String?,
    val limitPrice: String?,
    val validTill: String?,
    val quote: Map<String, Any?>,
    var status: String = "PENDING",
    var reserved: BigDecimal = BigDecimal.ZERO,
)

fun Account.wallet(currencyCode: String) = wallets.first { it.currencyCode == currencyCode }
