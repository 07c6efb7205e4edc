/*
 * Two directions that Moshi reads and writes under their constant names, IN and OUT.
 */
package app.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Direction {
  IN,
  OUT,
}
