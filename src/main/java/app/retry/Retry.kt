package app.retry

import kotlinx.coroutines.CancellationException

/**
 * Runs [action] until it succeeds or the strategy declines to retry; the last error is rethrown.
 */
suspend operator fun <T> NetworkErrorRetryStrategy.invoke(action: suspend () -> T): T {
    var counter = 0L
    while (true) {
        try {
            return action()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (!handle(e, counter++)) throw e
        }
    }
}

suspend fun <T> NetworkErrorRetryStrategy.withRetry(action: suspend () -> T): T = invoke(action)

@JvmName("withRetryOf")
suspend fun <T> withRetry(strategy: NetworkErrorRetryStrategy, action: suspend () -> T): T = strategy.invoke(action)
