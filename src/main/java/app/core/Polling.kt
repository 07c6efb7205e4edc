package app.core

import app.events.EventSink
import app.retry.NetworkErrorRetryStrategy
import app.retry.withRetry
import chart.ChartDate
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.isActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Emits one Result per poll and retries each poll through retryStrategy; a failure is emitted
 * instead of ending the flow.
 */
fun <T> polling(
    intervalInMillis: Long,
    retryStrategy: NetworkErrorRetryStrategy,
    eventSink: EventSink? = null,
    block: suspend () -> T
): Flow<Result<T>> {
    val resultFlow = flow {
        while (coroutineContext.isActive) {
            val result = runCatchingCancellable {
                retryStrategy.withRetry { block() }
            }
            emit(result)
            // A zero or negative interval means a single poll, after which the flow completes.
            if (intervalInMillis <= 0) {
                return@flow
            }
            delay(intervalInMillis)
        }
    }

    // Remembers the time of the last successful poll; on failure that time is reported to the event sink
    val mappedFlow = resultFlow.runningFold(
        Pair<ChartDate?, Result<T>?>(null, null)
    ) { prevResult, result ->
        val isSucceeded = result.isSuccess
        val lastIntervalDate = if (isSucceeded) ChartDate.now() else prevResult.first
        // Null clears the outage; a failure before any success also submits null.
        val outage = if (isSucceeded) null else lastIntervalDate
        eventSink?.submit(outage)
        Pair(lastIntervalDate, result)
    }.mapNotNull { it.second }

    return mappedFlow.distinctUntilChanged().flowOn(Dispatchers.Default)
}

/**
 * Runs [block] every [intervalMillis] (after [initialDelay], if any) on [dispatcher] while collected,
 * emitting each outcome; a failure is emitted and polling goes on.
 */
fun <T> polling(
    intervalMillis: Long,
    dispatcher: CoroutineDispatcher,
    initialDelay: Long?,
    block: suspend () -> T,
): Flow<Result<T>> = flow {
    initialDelay?.let { delay(it) }
    while (true) {
        emit(runCatchingCancellable { block() })
        delay(intervalMillis)
    }
}.flowOn(dispatcher)
