/*
 * Investment goal choices, serialized by constant name, with UNKNOWN as one member.
 */
package app.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class InvestmentGoal {
  FAMILY,
  HOME,
  RETIREMENT,
  ENTREPRENEUR,
  BUCKET_LIST,
  RAINY_DAY,
  JUST_BECAUSE,
  UNKNOWN,
}
