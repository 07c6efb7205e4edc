package trading.order

import money.Money
import numbers.NumberUtils

// The maximum sell quantity falls back to 0 when the quote has none or it cannot be parsed.
sealed class OrderConsideration(val maxSellQuantity: Double) {
  abstract val orderQuote: OrderDetails.OrderQuote

  /**
   * Example: maxSellQuantity "12.5" gives 12.5, while null or unparseable text both give 0.0. So a
   * zero cap does not show which case applied.
   */
  data class OutLay(override val orderQuote: OrderDetails.OrderQuote) :
    OrderConsideration((orderQuote.maxSellQuantity?.let { NumberUtils.parseNumberOrNull(it) } ?: 0.0).toDouble()) {
    val total: Money = orderQuote.total
  }

  data class AcquiredShares(override val orderQuote: OrderDetails.OrderQuote) :
    OrderConsideration((orderQuote.maxSellQuantity?.let { NumberUtils.parseNumberOrNull(it) } ?: 0.0).toDouble()) {
    val quantity: String = orderQuote.quantity
  }
}
