package trading.order

import kk.p_2
import kk.u_2

/**
 * Among these order types only ExecutedOrder carries a direction; OrderQuote has none.
 */
@u_2(generateAdapter = false)
enum class TradeDirection {
  @p_2(name = "buy")
  BUY,
  @p_2(name = "sell")
  SELL
}
