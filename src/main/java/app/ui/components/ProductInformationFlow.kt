package app.ui.components

import app.products.ProductsRepository
import com.bralatro.mobile.android.invest.presentation.common.LatestPriceUpdateTimeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import strings.StringProvider

/**
 * The product, its status and the visibility flag combined; each combination rebuilds the label
 * text of this view model.
 */
fun LatestPriceUpdateTimeViewModel.ObserveProductInformationCollector(
    productRepository: ProductsRepository,
    stringProvider: StringProvider,
    product: () -> String,
    gpavUpdatedEnabled: () -> Flow<Boolean>,
): Flow<Any> = combine(
    gpavUpdatedEnabled(),
    productRepository.watchProduct(product(), false),
    productRepository.productStatusFlow(product(), null),
    CombineProductFlowsCoroutine(),
).onEach(BuildLastPriceLabelCoroutine(this))
