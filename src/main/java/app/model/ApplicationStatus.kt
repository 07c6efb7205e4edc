/*
 * Application progress states, serialized by Moshi under the same uppercase names as the
 * constants.
 */
package app.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ApplicationStatus {
  COMPLETE,
  IN_REVIEW,
  NOT_STARTED,
  SUBMITTED,
}
