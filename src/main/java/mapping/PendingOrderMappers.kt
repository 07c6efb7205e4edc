package mapping

import app.model.OrderStatus
import com.bralatro.mobile.android.invest.data.api.model.OrdersDTO.OrderDTO

/** A pending limit order as listed by the orders endpoint; orders in any other status are left out. */
fun OrderDTO.toPendingOrder(): OrderDTO? = takeIf { it.orderStatus == OrderStatus.PENDING }
