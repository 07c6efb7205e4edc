package network

import app.core.runCatchingCancellable
import app.retry.NetworkErrorRetryStrategy
import app.retry.withRetry

/** Runs [request] through [requestHandler]'s retries; a failure becomes a failed Result. */
suspend fun <T> getData(requestHandler: NetworkErrorRetryStrategy, request: suspend () -> T): Result<T> =
    requestHandler.runCatchingCancellable { withRetry(request) }
