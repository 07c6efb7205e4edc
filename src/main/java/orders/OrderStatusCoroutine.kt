/*
 * Fetches one order's status over the network and wraps it as a suspending no-argument function,
 * so a poller can invoke the same object repeatedly. The extension makes the request and checks
 * the reply. The class only holds the repository and ids.
 */
package orders

import app.retry.withRetry as retry
import com.bralatro.mobile.android.invest.data.api.model.OrderStatusResponseDTO

private suspend fun OrdersRepository.orderStatusCoroutine(
    orderId: String,
    accountId: String
): OrderStatusResponseDTO {
    // The call goes through withRetry with the repository's networkErrorRetryStrategy; its result
    // is checked below.
    val response = retry(networkErrorRetryStrategy) {
        sinatraApi.getOrderStatus(orderId, accountId)
    }

    // Any non-2xx reply becomes UnknownError, so callers never see the HTTP code.
    if (!response.isSuccessful) {
        throw UnknownError("Order status not available")
    }

    return response.body() as OrderStatusResponseDTO
}

/** One poll of an order's status, for polling. */
internal class OrderStatusCoroutine(
    private val ordersRepository: OrdersRepository,
    private val accountId: String,
    private val orderId: String
) : suspend () -> OrderStatusResponseDTO {
    override suspend fun invoke(): OrderStatusResponseDTO = ordersRepository.orderStatusCoroutine(accountId, orderId)
}
