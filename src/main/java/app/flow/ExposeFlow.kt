package app.flow

import kotlinx.coroutines.flow.Flow

/** Hands out a flow under its read-only type, so callers cannot cast it back to a mutable one. */
fun <T> Flow<T>.exposeFlow(): Flow<T> = object : Flow<T> by this {}
