/*
 * Analytics event for an executed trade. By default, params flattens the order's fees, currency,
 * direction and id, plus account and product, into strings.
 */
package analytics.event

import com.mparticle.MParticle.EventType
import invest.account.AccountType
import invest.product.Product
import trading.order.OrderDetails

/**
 * The params default reads order, accountId, accountType and product, so they must stay declared
 * before it. Passing params explicitly bypasses all of them.
 */
data class TradingEvent(
    val product: Product,
    val order: OrderDetails.ExecutedOrder,
    val accountId: String,
    val accountType: AccountType,
    override val name: String = "Account_Traded",
    override val type: EventType = EventType.Navigation,
    override val params: Map<String, String> = mapOf(
        "transaction.id" to order.id,
        "fx.fees" to order.fxFee.amount,
        "stamp.duty" to order.stampDuty.amount,
        "ptm.levy" to order.ptmLevy.amount,
        "currency" to order.total.currency.currencyCode,
        "trade.direction" to order.tradeDirection.name,
        "account.id" to accountId,
        "account.type" to accountType.name,
        "market.type" to product.exchange,
    )
) : AnalyticsEvent
