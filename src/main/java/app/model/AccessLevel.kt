/*
 * Access levels DEFAULT, LIMITED and CLOSED, exchanged with Moshi under their exact constant
 * names.
 */
package app.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AccessLevel {
  DEFAULT,
  LIMITED,
  CLOSED,
}
