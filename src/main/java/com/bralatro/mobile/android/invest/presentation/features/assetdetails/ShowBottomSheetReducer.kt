/*
 * Turns a bottom sheet content change into a new view state.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import app.assetdetails.AssetDetailsViewState

internal class ShowBottomSheetReducer(
    private val action: AssetDetailsAction
) : (AssetDetailsViewState) -> AssetDetailsViewState {
    /**
     * The action must be ChangeBottomSheetContent, or the cast throws ClassCastException. Only
     * assetBottomSheetContent changes.
     */
    override fun invoke(state: AssetDetailsViewState): AssetDetailsViewState =
        state.copy(assetBottomSheetContent = (action as AssetDetailsAction.ChangeBottomSheetContent).content)
}
