/*
 * Tracks one product's latest-price update time. On creation it starts an
 * ObserveProductInformationCollector, passing it lambdas for the product id and for a visibility
 * flag that begins true. Events sent through setEvent reach onEvent, which sets that flag from the
 * event's ignoreMixedPrice.
 */
package com.bralatro.mobile.android.invest.presentation.common

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import app.ui.components.LatestPriceUpdateTimeViewEvent
import app.ui.components.LatestPriceUpdateTimeViewState
import app.ui.components.ObserveProductInformationCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.presentation.core.ViewEffect
import app.presentation.core.ViewEvent
import app.products.ProductsRepository
import strings.StringProvider

class LatestPriceUpdateTimeViewModel(
    savedStateHandle: SavedStateHandle,
    val productRepository: ProductsRepository,
    val stringProvider: StringProvider,
) : BaseViewModel<ViewEvent, LatestPriceUpdateTimeViewState, ViewEffect>() {
    /**
     * Fails with IllegalArgumentException when the saved state lacks product_id, so navigation
     * must supply it.
     */
    val productId: String = requireNotNull(savedStateHandle["product_id"])
    val isUpdateTimeVisible = MutableStateFlow(true)

    init {
        // The lambda passed as gpavUpdatedEnabled returns this same MutableStateFlow instance each
        // time, so onEvent changes its value in place rather than replacing it.
        viewModelScope.launch {
            ObserveProductInformationCollector(
                productRepository = productRepository,
                stringProvider = stringProvider,
                product = { productId },
                gpavUpdatedEnabled = { isUpdateTimeVisible },
            ).observe()
        }
    }

    override fun onEvent(event: ViewEvent) {
        // Any other event type throws ClassCastException here.
        event as LatestPriceUpdateTimeViewEvent

        isUpdateTimeVisible.value = event.ignoreMixedPrice
    }

    override fun createInitialState(): LatestPriceUpdateTimeViewState =
        LatestPriceUpdateTimeViewState(lastPriceLabelText = "")
}
