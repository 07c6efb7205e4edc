/*
 * Shared timings in milliseconds: 5000 for the timeout and 1000 for the retry delay.
 */
package orders

import java.util.concurrent.TimeUnit

val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5)
val RETRY_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1)
