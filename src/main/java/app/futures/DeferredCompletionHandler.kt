/*
 * Adapts a coroutine outcome to a future completer: cancellation marks it cancelled, other errors
 * fail it, and success passes the value on.
 */
package app.futures

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Deferred

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Completes the pending future with the outcome of [deferred]. */
class DeferredCompletionHandler(
    val state: CallbackToFutureAdapter.Completer<Any?>,
    val deferred: Deferred<Any?>,
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        val state = state
        if (throwable != null) {
            if (throwable is CancellationException) {
                state.setCancelled()
            } else {
                state.setException(throwable)
            }
        } else {
            // getCompleted only works once the deferred has finished, so this handler must run
            // only after deferred completes.
            val value = deferred.getCompleted()
            state.set(value)
        }
    }
}
