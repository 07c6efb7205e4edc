/*
 * A cold Flow that maps each product/status pair from the source to a preselected OrderType
 * through PreselectedOrderTypeCollector. The view model is read at every emission, so its current
 * trade direction and preferences apply.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import invest.product.Product
import invest.product.ProductStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import trading.order.OrderType

internal class PreselectedOrderTypeFlow(
    val source: Flow<Pair<Product, ProductStatus>>,
    val viewModel: OrderTicketViewModel,
) : Flow<OrderType> {
    override suspend fun collect(collector: FlowCollector<OrderType>) {
        source.collect(PreselectedOrderTypeCollector(collector, viewModel))
    }
}
