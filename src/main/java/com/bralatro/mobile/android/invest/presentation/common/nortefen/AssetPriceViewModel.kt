/*
 * View model for an asset price view that starts a price-update observer on creation and begins
 * from a state built with null.
 */
package com.bralatro.mobile.android.invest.presentation.common.nortefen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.presentation.core.ViewState
import app.presentation.core.ViewEvent
import app.products.ProductsRepository
import com.bralatro.mobile.android.invest.presentation.common.core.EventStateViewModel as BaseViewModel
import nortefen.ui.AssetPriceViewState
import nortefen.ui.PriceUpdatesObserver
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

class AssetPriceViewModel(
    val savedStateHandle: SavedStateHandle,
    val priceSource: ProductsRepository
) : BaseViewModel<ViewEvent, AssetPriceViewState>() {

    init {
        // Launched from init, so the observer starts once per instance and runs as long as
        // viewModelScope is active; that scope is cancelled when the view model is cleared.
        viewModelScope.launch(block = PriceUpdatesObserver(this))
    }
    override fun createInitialState(): AssetPriceViewState  = AssetPriceViewState(null)
}
