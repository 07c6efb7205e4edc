/*
 * Asset kinds whose JSON form is the lowercase name given by each @Json annotation.
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AssetType {
  @Json(name = "stocks")
  STOCKS,

  @Json(name = "funds")
  FUNDS,
}
