/*
 * Turns a tab change into a new view state with the chosen tab selected.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import app.assetdetails.AssetDetailsViewState

internal class TabChangedReducer(
    private val action: AssetDetailsAction
) : (AssetDetailsViewState) -> AssetDetailsViewState {
    /**
     * Expects a TabChanged action, or the cast throws. Every other field is copied unchanged.
     */
    override fun invoke(state: AssetDetailsViewState): AssetDetailsViewState =
        state.copy(selectedTab = (action as AssetDetailsAction.TabChanged).newTabSelected)
}
