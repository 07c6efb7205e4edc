package com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/** Collects the flow until the calling coroutine is cancelled. */
internal suspend fun <T> launchCollect(flow: Flow<T>) {
    flow.collect()
}
