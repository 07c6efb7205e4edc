/*
 * Scrolls the form by a pixel offset; a negative offset scrolls backwards. The function suspends,
 * so it must be called from a coroutine.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy

@Suppress("NAME_SHADOWING")
internal suspend fun NewMessageFormEffect(scrollState: ScrollState, offset: Float) {
    scrollState.scrollBy(offset)
}
