/*
 * Transfer progress states that Moshi reads and writes under their exact constant names, such as
 * AWAITING_RESPONSE.
 */
package app.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TransferStatus {
  APPLICATION_RECEIVED,
  INFORMATION_REQUESTED,
  AWAITING_RESPONSE,
  TRANSFERRING,
  ALLOWANCE_UPDATING,
  CANCELLED,
  COMPLETED,
  REJECTED,
  PENDING,
}
