package app.orderticket

import accountselect.AccountSelected
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderAmount
import invest.product.ProductStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SharesAvailableFlow(
    private val source: Flow<Result<ProductStatus>>,
    private val quote: AccountSelected
) : Flow<Result<OrderAmount.Shares>> {

    /**
     * Each collect builds a new emitter and collects the source again; collectors share nothing.
     */
    override suspend fun collect(collector: FlowCollector<Result<OrderAmount.Shares>>) {
        val emitter = SharesAvailableEmitter(collector, quote)
        source.collect(emitter)
    }
}
