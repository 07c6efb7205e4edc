/*
 * Ten order lifecycle states that Moshi reads and writes under the same uppercase constant names.
 */
package app.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class OrderStatus {
  REQUESTED,
  SUBMITTED,
  FILLED_WAITING,
  TRIGGER_WAITING,
  PENDING,
  REJECTED,
  FILLED,
  CANCELLED,
  PROCESSING,
  EXPIRED,
}
