package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

/**
 * Shares the upstream in scope, replaying its latest value to later collectors.
 */
fun <T> Flow<T>.shareInScope(scope: CoroutineScope, started: SharingStarted): SharedFlow<T> =
    shareIn(scope, started, replay = 1)
