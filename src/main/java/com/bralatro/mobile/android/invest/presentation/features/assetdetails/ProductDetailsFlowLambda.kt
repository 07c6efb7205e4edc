/*
 * Emits a single Unit and then returns, so a flow built from this block completes after one value.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import kotlinx.coroutines.flow.FlowCollector

class ProductDetailsFlowLambda : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
    }
}
