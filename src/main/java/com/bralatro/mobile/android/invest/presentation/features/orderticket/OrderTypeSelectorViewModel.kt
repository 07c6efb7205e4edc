/*
 * Gives the order type selector two flags: whether the product's market is open, from the product
 * status stream, and whether limit orders are enabled, from a feature flag. Both start false and
 * change only as their streams emit.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import session.FeatureFlagProvider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.products.ProductsRepository

class OrderTypeSelectorViewModel(
    savedStateHandle: SavedStateHandle,
    productRepository: ProductsRepository,
    val featureFlagProvider: FeatureFlagProvider,
) : BaseViewModel<OrderTypeSelectorEvent, OrderTypeSelectorViewState, OrderTypeSelectorEffect>() {

    init {
        val productId: String = requireNotNull(savedStateHandle["product_id"])
        // A failed status result, or one with no market flag, counts as closed.
        // distinctUntilChanged then passes only changes, so repeated statuses do not touch the
        // state.
        val marketOpen = productRepository.productStatusFlow(productId, null)
            .map { result -> result.getOrNull()?.isMarketOpen ?: false }
            .distinctUntilChanged()
        marketOpen.onEach { isOpen -> setState { copy(isMarketOpen = isOpen == true) } }.observe()
        viewModelScope.launch {
            // Collects for as long as the view model's scope lives, so every flag emission
            // overwrites isLimitOrdersEnabled.
            featureFlagProvider.limitOrdersAndOrdersRefactor.collect { enabled ->
                setState { copy(isLimitOrdersEnabled = enabled) }
            }
        }
    }

    override fun createInitialState(): OrderTypeSelectorViewState = OrderTypeSelectorViewState(false, false)
}
