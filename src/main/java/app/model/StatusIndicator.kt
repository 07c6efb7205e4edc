/*
 * Status levels mapped by @Json to lowercase JSON strings, so the constant NO_SET is read from and
 * written as "not-set".
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class StatusIndicator {
  @Json(name = "ok")
  OK,

  @Json(name = "warning")
  WARNING,

  @Json(name = "not-set")
  NO_SET,
}
