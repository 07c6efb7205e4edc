/*
 * Two task states that Moshi reads and writes under their constant names.
 */
package app.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TaskStatus {
  COMPLETED,
  IN_PROGRESS,
}
