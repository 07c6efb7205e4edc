/*
 * Two alert kinds that Moshi reads and writes using their uppercase constant names.
 */
package app.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AlertType {
  ISSUE,
  NOTICE,
}
