package flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn

/**
 * Runs block once when collected, and again on every emission of trigger.
 */
fun <T> merged(block: suspend () -> T, trigger: Flow<Unit>): Flow<T> =
    merge(flowOf(Unit), trigger).map { block() }

/**
 * Shares the upstream with every collector, replaying its latest value; nothing is emitted before the first value.
 */
fun <T> Flow<T>.stateIn(scope: CoroutineScope, started: SharingStarted): SharedFlow<T> =
    shareIn(scope, started, replay = 1)
