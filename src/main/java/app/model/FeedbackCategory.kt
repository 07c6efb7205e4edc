/*
 * Feedback topics, which Moshi serializes using each constant's exact uppercase name, underscores
 * included.
 */
package app.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class FeedbackCategory {
  FEATURES,
  SIGN_UP,
  ADD_WITHDRAW_CASH,
  BUYING_AND_SELLING,
  ASSETS,
  EASE_OF_USE,
  PERFORMANCE,
  GENERAL,
}
