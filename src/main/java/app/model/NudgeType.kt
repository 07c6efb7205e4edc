/*
 * Two display kinds, TILE and NUDGE, that Moshi serializes under their constant names.
 */
package app.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class NudgeType {
  TILE,
  NUDGE
}
