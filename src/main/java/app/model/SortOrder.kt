/*
 * Sort directions whose JSON form is the lowercase "asc" or "desc".
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SortOrder {
  @Json(name = "asc")
  ASC,

  @Json(name = "desc")
  DESC,
}
