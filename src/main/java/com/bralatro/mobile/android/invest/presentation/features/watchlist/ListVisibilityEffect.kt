/*
 * Composable side effect that sends an UpdateListVisibility action each time the observed Boolean
 * changes, and once on first composition.
 */
package com.bralatro.mobile.android.invest.presentation.features.watchlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

@Suppress("FunctionNaming")
@Composable
fun ListVisibilityEffect(
    onVisibilityChanged: (WatchlistAction.UpdateListVisibility) -> Unit,
    isListVisible: State<Boolean>
) {
    // Keying on the value restarts the effect only when it changes, so recompositions with the
    // same value send nothing.
    LaunchedEffect(isListVisible.value) {
        val action = WatchlistAction.UpdateListVisibility(isListVisible = isListVisible.value)
        onVisibilityChanged(action)
    }
}
