package presentation.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits while block returns true, for at most maxWaitTime milliseconds; block may still return
 * true when this returns.
 */
suspend fun waitWhile(maxWaitTime: Long, block: () -> Boolean) {
    withTimeoutOrNull(maxWaitTime) {
        while (block()) {
            delay(10)
        }
    }
}
