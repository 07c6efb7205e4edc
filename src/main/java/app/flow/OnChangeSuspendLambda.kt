package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.runningReduce

/**
 * Calls [action] with each value that differs from the one before it and passes every value on.
 */
suspend fun <T> Flow<T>.onChange(action: suspend (T) -> Unit): Flow<T> =
    runningReduce { previous, current ->
        if (previous != current) {
            // The first value has no predecessor, so action never runs for it.
            action(current)
        }
        current
    }
