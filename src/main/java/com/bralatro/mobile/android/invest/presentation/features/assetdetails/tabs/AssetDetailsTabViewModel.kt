/*
 * Backs one asset-details tab screen. At construction it reads the product id from the saved
 * navigation arguments and starts an observer of tab-loading requests that lives as long as the
 * view model. It forwards each LoadTab event to the shared handle function on a coroutine of its
 * own. The screen starts idle, with no error and no attributes.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails.tabs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.assetdetails.tabs.AssetDetailsTabViewState
import app.assetdetails.tabs.TabEvent
import app.assetdetails.tabs.TabLoadingRequestObserver
import app.assetdetails.tabs.handle
import com.bralatro.mobile.android.invest.presentation.common.core.EventStateViewModel as BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.products.ProductsRepository

@HiltViewModel
class AssetDetailsTabViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val productRepository: ProductsRepository
) : BaseViewModel<TabEvent, AssetDetailsTabViewState>() {
    /**
     * requireNotNull throws IllegalArgumentException when the saved state has no "product_id"
     * entry, so this view model cannot be built without that argument.
     */
    val productId: String = requireNotNull(savedStateHandle[PRODUCT_ID])

    val state = MutableStateFlow<Triple<String, Boolean, Long>?>(null)

    init {
        // Each requested tab is loaded (/products/{id}/tabs/{tabId}) and its widgets become the state.
        viewModelScope.launch {
            // The observer runs in viewModelScope, so it is cancelled when the view model is
            // cleared.
            TabLoadingRequestObserver(this@AssetDetailsTabViewModel).observeTabLoadingRequest()
        }
    }

    override fun onEvent(event: TabEvent) {
        when (event) {
            is TabEvent.LoadTab -> viewModelScope.launch {
                handle(event)
            }
        }
    }

    override fun createInitialState(): AssetDetailsTabViewState {
        return AssetDetailsTabViewState(
            isLoading = false,
            errorFound = null,
            attributes = emptyList()
        )
    }

    private companion object {
        private const val PRODUCT_ID = "product_id"
    }
}
