/*
 * Describes the costs of a share order, either one already executed or a quote given before
 * placing it. Both variants share the same fee, price and total fields, so callers can read either
 * through the base type, and each adds its own id, timestamp and fxRate. Only OrderQuote carries
 * tradable, validation and maxSellQuantity. maxSellQuantity is raw text that OrderConsideration
 * parses, using 0 when it is absent or cannot be parsed.
 */
package trading.order

import chart.ChartDate
import com.bralatro.mobile.android.invest.data.api.model.Validation
import money.Money

sealed class OrderDetails {
  abstract val commission: Money

  abstract val stampDuty: Money

  abstract val ptmLevy: Money

  abstract val quantity: String

  abstract val perShare: Money

  abstract val perShareInAccountCurrency: Money

  abstract val sharesValue: Money

  abstract val total: Money

  abstract val fxFee: Money

  abstract val priceDate: ChartDate?

  data class ExecutedOrder(
    val id: String,
    val timestamp: ChartDate,
    override val commission: Money,
    override val stampDuty: Money,
    override val ptmLevy: Money,
    override val quantity: String,
    override val perShare: Money,
    override val perShareInAccountCurrency: Money,
    override val sharesValue: Money,
    override val total: Money,
    val fxRate: String,
    override val fxFee: Money,
    override val priceDate: ChartDate?,
    val productId: String,
    val tradeDirection: TradeDirection
  ) : OrderDetails()

  /**
   * OrderConsideration wraps this variant and reads its total, quantity and maxSellQuantity.
   */
  data class OrderQuote(
    val id: String,
    val timestamp: ChartDate,
    override val commission: Money,
    override val stampDuty: Money,
    override val ptmLevy: Money,
    override val quantity: String,
    override val perShare: Money,
    override val perShareInAccountCurrency: Money,
    override val sharesValue: Money,
    override val total: Money,
    val fxRate: String,
    override val fxFee: Money,
    override val priceDate: ChartDate?,
    val tradable: Boolean,
    val validation: Validation?,
    val maxSellQuantity: String?
  ) : OrderDetails()
}
