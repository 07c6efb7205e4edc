/*
 * Reducer that copies a SaveListState action's first visible item index and offset into the view
 * state and leaves every other field as it was.
 */
package com.bralatro.mobile.android.invest.presentation.features.watchlist

import app.watchlist.WatchlistViewState

class SaveListStateReducer(private val action: WatchlistAction) : (WatchlistViewState) -> WatchlistViewState {
    override fun invoke(state: WatchlistViewState): WatchlistViewState {
        // Precondition: the action must be a SaveListState, because any other subtype makes this
        // cast throw ClassCastException.
        val saveListState = action as WatchlistAction.SaveListState
        return state.copy(
            firstVisibleItemIndex = saveListState.firstVisibleItem,
            firstVisibleItemOffset = saveListState.firstVisibleItemOffset,
        )
    }
}
