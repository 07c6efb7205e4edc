/*
 * Maps each refresh flag to a polling flow built from TIMEOUT_MILLIS and the retry strategy, whose
 * step fetches pending orders. flatMapLatest cancels the previous flag's polling as soon as a new
 * flag arrives.
 */
package orders

import app.core.polling
import com.bralatro.mobile.android.invest.data.api.model.OrdersDTO.OrderDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

private fun Flow<Boolean>.pendingOrdersFlatMapCoroutine(
    ordersRepository: OrdersRepository,
    accountId: String
): Flow<Result<List<OrderDTO>>> =
    flatMapLatest { refresh ->
        polling(
            TIMEOUT_MILLIS,
            ordersRepository.networkErrorRetryStrategy,
            null
        ) {
            // The flag captured here picks the endpoint for every fetch in this polling run.
            fetchPendingOrders(refresh, ordersRepository, accountId)
        }
    }
