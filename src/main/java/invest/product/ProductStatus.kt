/*
 * Current state of one product: whether it trades and the market is open, its price and price
 * change, held positions and pending orders.
 */
package invest.product

import com.bralatro.mobile.android.invest.data.api.model.OrdersDTO
import app.pricedata.PriceChange
import app.pricedata.PriceData

data class ProductStatus(
    val tradable: Boolean,
    val isMarketOpen: Boolean,
    val price: PriceData,
    val positions: List<ProductStatusPosition>,
    val pendingOrders: List<OrdersDTO.OrderDTO>,
    val change: PriceChange
)
