package orders

import app.network.retry
import com.bralatro.mobile.android.invest.data.api.model.OrderStatusResponseDTO

private suspend fun OrdersRepository.orderStatusCoroutine(
    orderId: String,
    accountId: String
): OrderStatusResponseDTO {
    // Retries follow networkErrorRetryStrategy; if the check below fails, UnknownError is thrown
    // instead of returning a response.
    val response = retry(networkErrorRetryStrategy) {
        sinatraApi.getOrderStatus(orderId, accountId)
    }

    if (!response.b()) {
        throw UnknownError("Order status not available")
    }

    return response.b as OrderStatusResponseDTO
}
