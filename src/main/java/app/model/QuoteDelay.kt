/*
 * Quote timing flags that Moshi maps to the JSON strings "live" and "delayed".
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class QuoteDelay {
  @Json(name = "live")
  LIVE,

  @Json(name = "delayed")
  DELAYED,
}
