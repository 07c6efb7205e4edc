package network

import app.core.runCatchingCancellable
import app.retry.NetworkErrorRetryStrategy
import app.retry.withRetry

/** Runs the block under the retry strategy and reports its outcome as a [Result]. */
suspend fun <T> NetworkErrorRetryStrategy.runWithRetry(block: suspend () -> T): Result<T> =
    runCatchingCancellable { withRetry(block) }
