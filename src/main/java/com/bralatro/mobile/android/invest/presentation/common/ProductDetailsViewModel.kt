/*
 * Loads one product for a details screen. On creation it collects productRepository.watchProduct
 * for the saved product id, without price data. It folds each result into the state through
 * setState, clearing the loading flag, storing the product or null and recording whether the
 * result failed. It also picks a key-information document title from the product. The state starts
 * as loading, with no product, error or title.
 */
package com.bralatro.mobile.android.invest.presentation.common

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import app.ui.components.ProductDetailsViewState
import eligibility.isKidEligible
import kotlinx.coroutines.launch
import app.presentation.core.ViewEffect
import app.presentation.core.ViewEvent
import invest.product.AssetClass
import app.products.ProductsRepository
import strings.StringProvider

internal class ProductDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val productRepository: ProductsRepository,
    private val stringProvider: StringProvider,
) : BaseViewModel<ViewEvent, ProductDetailsViewState, ViewEffect>() {
    /**
     * Fails with IllegalArgumentException if product_id is missing from the saved state.
     */
    private val productId: String = requireNotNull(savedStateHandle["product_id"])

    init {
        viewModelScope.launch {
            productRepository
                .watchProduct(id = productId, includePriceData = false)
                .collect { productResult ->
                    setState {
                        copy(
                            isLoading = false,
                            product = productResult.getOrNull(),
                            error = productResult.isFailure,
                            kidTitle = productResult.getOrNull()?.let {
                                // Order matters: ETF and investment trust are checked before
                                // isKidEligible. For example, an eligible ETF gets its title from
                                // the first branch. A product matching no branch gets a null
                                // title, as does a failed result, since getOrNull gives null.
                                when {
                                    it.assetClass == AssetClass.ETF -> stringProvider.getString(R.string.asset_details_key_investor_information_document)
                                    it.assetClass == AssetClass.INVESTMENT_TRUST -> stringProvider.getString(R.string.asset_details_key_information_document)
                                    it.isKidEligible() -> stringProvider.getString(R.string.asset_details_key_investor_information_document)
                                    else -> null
                                }
                            },
                        )
                    }
                }
        }
    }

    override fun createInitialState(): ProductDetailsViewState = ProductDetailsViewState(product = null, isLoading = true, error = null, kidTitle = null)
}
