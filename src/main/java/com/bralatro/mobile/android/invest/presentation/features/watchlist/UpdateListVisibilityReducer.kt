/*
 * Reducer that writes an UpdateListVisibility action's flag into the view state's isListVisible
 * and keeps the rest.
 */
package com.bralatro.mobile.android.invest.presentation.features.watchlist

import app.watchlist.WatchlistViewState

class UpdateListVisibilityReducer(private val action: WatchlistAction) : (WatchlistViewState) -> WatchlistViewState {
    override fun invoke(state: WatchlistViewState): WatchlistViewState {
        // Precondition: the action must be an UpdateListVisibility, because otherwise this cast
        // throws.
        val visibilityAction = action as WatchlistAction.UpdateListVisibility
        return state.copy(isListVisible = visibilityAction.isListVisible)
    }
}
