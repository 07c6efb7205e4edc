/*
 * Quote-freshness modes for a portfolio, mapped by @Json to lowercase names such as "all_live" and
 * "mixed".
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PortfolioMode {
  @Json(name = "all_delayed")
  ALL_DELAYED,

  @Json(name = "all_live")
  ALL_LIVE,

  @Json(name = "mixed")
  MIXED,
}
