/*
 * Holds the state of a pending order's details and handles cancelling that order. The ids and the
 * asset-link flag are read from saved state at construction. init then launches order loading and
 * system status observation as two independent coroutines in viewModelScope. A cancel event marks
 * the state as waiting, calls the orders repository, then stores whether the call succeeded.
 */
package com.bralatro.mobile.android.invest.presentation.features.pendingorders.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.presentation.core.ViewEvent
import app.systemstatus.SystemStatusRepository
import com.bralatro.mobile.android.invest.presentation.common.core.StateViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import orders.OrdersRepository
import strings.StringProvider

internal class PendingOrderDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    val ordersRepository: OrdersRepository,
    val systemStatusRepository: SystemStatusRepository,
    val stringProvider: StringProvider,
) : StateViewModel<PendingOrderDetailsViewState>() {

    /**
     * requireNotNull throws IllegalArgumentException during construction if the saved-state key is
     * missing.
     */
    val accountId = requireNotNull(savedStateHandle.get<String>("account_id"))
    val orderId = requireNotNull(savedStateHandle.get<String>("order_id"))
    private val addLinkToAssetDetails = requireNotNull(savedStateHandle.get<Boolean>("add_link_to_asset_details"))

    init {
        viewModelScope.launch { loadOrderDetails() }
        viewModelScope.launch { observeSystemStatus() }
    }

    override fun createInitialState() =
        PendingOrderDetailsViewState.EMPTY.copy(
            isLoadingOrderDetails = true,
            addLinkToAssetDetails = addLinkToAssetDetails,
        )

    override fun onEvent(viewEvent: ViewEvent) {
        // The cast throws ClassCastException for any event that is not a PendingOrderDetailsEvent.
        when (viewEvent as PendingOrderDetailsEvent) {
            is PendingOrderDetailsEvent.CancelOrderEvent -> {
                viewModelScope.launch {
                    // Clearing cancellationSucceeded drops the result of an earlier attempt while
                    // this one runs.
                    setState { copy(waitingForOrderCancellation = true, cancellationSucceeded = null) }

                    // Only success is kept; a failure's exception is discarded.
                    val cancellationSucceeded = ordersRepository.cancelOrder(accountId, orderId).isSuccess

                    setState {
                        copy(
                            waitingForOrderCancellation = false,
                            cancellationSucceeded = cancellationSucceeded,
                        )
                    }
                }
            }
        }
    }

    private suspend fun loadOrderDetails() {
        fetchOrderDetails()
    }

    private suspend fun observeSystemStatus() {
        observeTradingServiceAvailability()
    }

    /** Collects this flow in the calling coroutine, handing each value to action. */
    internal suspend fun <T> Flow<T>.observe(action: suspend (T) -> Unit) = collect(action)
}
