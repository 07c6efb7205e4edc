/*
 * Holds the asset widgets for one product, read from the saved "product_id". Init launches
 * fetchAssetWidgetsCoroutine. A dismiss removes the widget from the state at once and then runs
 * dismissWidgetCoroutine. A refresh is pushed into refreshEvents for whatever collects
 * refreshFlow.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails.nortefen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.products.ProductsRepository
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import nortefen.AssetWidgetsViewState
import nortefen.dismissWidgetCoroutine
import nortefen.fetchAssetWidgetsCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import settings2.UiSettingsRepository

class AssetWidgetsViewModel(
    savedStateHandle: SavedStateHandle,
    private val productsRepository: ProductsRepository,
    internal val uiSettingsRepository: UiSettingsRepository,
) : BaseViewModel<AssetWidgetsEvent, AssetWidgetsViewState, Nothing>() {

    /**
     * Throws at construction if "product_id" is absent from the saved state.
     */
    internal val productId: String = requireNotNull(savedStateHandle["product_id"])

    /**
     * No replay or buffer: an emit with no collector is dropped, so a Refresh sent before
     * refreshFlow is collected has no effect.
     */
    private val refreshEvents = MutableSharedFlow<Unit>()

    init {
        viewModelScope.launch {
            fetchAssetWidgetsCoroutine()
        }
    }

    override fun createInitialState(): AssetWidgetsViewState = AssetWidgetsViewState(null)

    override fun onEvent(event: AssetWidgetsEvent) {
        when (event) {
            is AssetWidgetsEvent.DismissWidget -> {
                // Removes every widget whose id equals the name, e.g. [a, b, a] dismissing a
                // leaves [b]. A null list stays null.
                val norteFen = uiState.value.norteFen?.toMutableList()
                norteFen?.removeIf { it.id == event.widgetName }
                setState { copy(norteFen = norteFen) }
                viewModelScope.launch {
                    dismissWidgetCoroutine(event.widgetName)
                }
            }

            AssetWidgetsEvent.Refresh -> {
                viewModelScope.launch {
                    refreshEvents.emit(Unit)
                }
            }
        }
    }

    internal val refreshFlow get() = refreshEvents

    internal val productRepository get() = productsRepository
}
