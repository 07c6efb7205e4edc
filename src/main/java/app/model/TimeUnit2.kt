/*
 * Four calendar units that Moshi serializes under their uppercase constant names.
 */
package app.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TimeUnit2 {
  DAYS,
  WEEKS,
  MONTHS,
  YEARS,
}
