/*
 * Buy or sell side, mapped by Moshi from JSON "buy" or "sell".
 */
package trading.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TradeDirection {
  @Json(name = "buy")
  BUY,
  @Json(name = "sell")
  SELL
}
