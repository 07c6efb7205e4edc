/*
 * State reducer that ignores the current view state and replaces it with the captured one.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import app.assetdetails.AssetDetailsViewState

class SetStateValueLambda(
    val state: AssetDetailsViewState
) : Function1<AssetDetailsViewState, AssetDetailsViewState> {
    override fun invoke(it: AssetDetailsViewState): AssetDetailsViewState = state
}
