/*
 * Has the shape of a transformLatest block: it ignores the upstream Unit and re-emits every value
 * of watchProduct for the view model's productId. emitAll suspends for as long as that source flow
 * keeps running.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.products.ProductsRepository

class ProductFlatMapLatest(
    val productsRepository: ProductsRepository,
    val viewModel: AssetDetailsViewModel
) : suspend (FlowCollector<Any?>, Unit) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, unit: Unit) =
        collector.emitAll(productsRepository.watchProduct(viewModel.productId, true))
}
