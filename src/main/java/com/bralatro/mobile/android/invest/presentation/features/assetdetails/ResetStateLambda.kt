/*
 * State reducer that clears initialDataFetched and keeps every other field of the given view state
 * unchanged.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import app.assetdetails.AssetDetailsViewState

object ResetStateLambda : Function1<AssetDetailsViewState, AssetDetailsViewState> {
    override fun invoke(viewState: AssetDetailsViewState) = viewState.copy(
        initialDataFetched = false,
    )
}
