package goals.details.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/** Runs load for every value, dropping a load still running when the next value comes. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
fun <T, R> Flow<T>.asLoadingResultFlow(load: suspend () -> Result<R>): Flow<Result<R>> = mapLatest { load() }
