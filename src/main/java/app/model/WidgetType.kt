/*
 * Widget layout kinds mapped by @Json to lowercase JSON strings, for example THREE_ITEMS as
 * "three_items".
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class WidgetType {
  @Json(name = "tag")
  TAG,

  @Json(name = "chart")
  CHART,

  @Json(name = "block")
  BLOCK,

  @Json(name = "three_items")
  THREE_ITEMS,
}
