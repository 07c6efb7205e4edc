package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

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
