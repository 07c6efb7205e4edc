/*
 * Chart time spans that Moshi maps to short JSON codes such as "1d" or "5y", so the wire value
 * differs from the constant name: "3m" reads as THREE_MONTHS.
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ChartRange2 {
  @Json(name = "1d")
  ONE_DAY,

  @Json(name = "1m")
  ONE_MONTH,

  @Json(name = "3m")
  THREE_MONTHS,

  @Json(name = "6m")
  SIX_MONTHS,

  @Json(name = "1y")
  ONE_YEAR,

  @Json(name = "5y")
  FIVE_YEARS,
}
