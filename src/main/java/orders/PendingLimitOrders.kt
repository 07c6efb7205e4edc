package orders

import app.auth.InvestApi
import app.model.OrderStatus
import com.bralatro.mobile.android.invest.data.api.model.OrdersDTO.OrderDTO
import retrofit2.HttpException

/** The limit orders of an account still pending, with whether the server answered them. */
class PendingLimitOrdersResponse(val isSuccessful: Boolean, val body: List<OrderDTO>?)

internal suspend fun InvestApi.getPendingLimitOrders(accountId: String): PendingLimitOrdersResponse =
    try {
        PendingLimitOrdersResponse(true, getOrders(accountId, "limit", OrderStatus.PENDING.toString()).items)
    } catch (e: HttpException) {
        PendingLimitOrdersResponse(false, null)
    }
