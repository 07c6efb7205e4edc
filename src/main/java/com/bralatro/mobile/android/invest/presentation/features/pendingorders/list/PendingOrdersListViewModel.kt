/*
 * Drives the pending orders list from a single filter value, and each new filter swaps the
 * upstream source so only the latest filter's orders reach the screen. onEvent clears product
 * details and then writes a new, different event into filterState. The init pipeline maps that
 * value either to a product status flow or to the repository's pending orders, then turns each
 * result into a list view state. The empty state is shown first, and states are built on
 * Dispatchers.Default.
 */
package com.bralatro.mobile.android.invest.presentation.features.pendingorders.list

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import orders.OrdersRepository
import app.pendingorders.ClearProductDetailsReducer
import app.pendingorders.PendingOrdersFilterFlow
import app.pendingorders.of
import app.pendingorders.PendingOrdersListViewState
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import app.products.ProductsRepository
import strings.StringProvider

internal class PendingOrdersListViewModel(
    val ordersStore: OrdersRepository,
    val orderRepository: ProductsRepository,
    val stringProvider: StringProvider,
) : BaseViewModel() {

    /**
     * Starts as null; null and FilterByAccount both go to getPendingOrders, and null passes no
     * account id.
     */
    val filterState = MutableStateFlow<PendingOrdersListEvent?>(null)

    init {
        // flatMapLatest drops the previous source whenever the filter changes, so a late result
        // from an old filter can't overwrite the new filter's list.
        val pendingOrders = filterState.asStateFlow()
            .onStart {
                setState(ClearProductDetailsReducer)
            }
            .flatMapLatest { filterEvent ->
                when (filterEvent) {
                    is PendingOrdersListEvent.FilterByProduct -> PendingOrdersFilterFlow(orderRepository.productStatusFlow(filterEvent.productId, null))
                    else -> ordersStore.getPendingOrders((filterEvent as? PendingOrdersListEvent.FilterByAccount)?.accountId)
                }
            }
        observe(
            flow<ViewState> {
                pendingOrders.collect { orders ->
                    emit(
                        PendingOrdersListViewState.of(
                            orders = orders,
                            viewModel = this@PendingOrdersListViewModel,
                        ),
                    )
                }
            }
                .onStart {
                    // Emits EMPTY before any order data arrives.
                    emit(createInitialState())
                }
                .flowOn(Dispatchers.Default),
        )
    }

    // Takes the first emitted result; a failed one yields null.
    @SuppressWarnings("SwallowedException")
    suspend fun fetchOrders(productId: String) =
        orderRepository.watchProduct(productId, false).first().getOrNull()

    override fun onEvent(event: ViewEvent) {
        val filterEvent = event as PendingOrdersListEvent
        // Events equal to the current filter are ignored, since data classes compare by value, so
        // repeating a filter neither clears nor reloads the list.
        if ((filterEvent is PendingOrdersListEvent.FilterByAccount || filterEvent is PendingOrdersListEvent.FilterByProduct) &&
            filterEvent != filterState.value
        ) {
            // Clears product details right away, before the new source emits.
            setState(ClearProductDetailsReducer)
            viewModelScope.launch {
                filterState.value = filterEvent
            }
        }
    }

    override fun createInitialState(): ViewState = PendingOrdersListViewState.EMPTY

    /** Shows each state the flow builds, from the next resume on. */
    @JvmName("observeStates")
    private fun observe(states: Flow<ViewState>) = states.onEach { state -> setState { state } }.observe()
}
