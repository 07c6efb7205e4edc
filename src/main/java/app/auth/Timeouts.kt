/*
 * Holds one shared delay: three seconds, converted to 3000 milliseconds.
 */
package app.auth

import java.util.concurrent.TimeUnit

object Timeouts {
    val DELAY_MILLIS = TimeUnit.SECONDS.toMillis(3)
}
