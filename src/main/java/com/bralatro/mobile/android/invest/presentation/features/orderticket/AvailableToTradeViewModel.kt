/*
 * Keeps an order ticket's amount available to trade and the product's asset class in view state.
 * Product id and trade direction come from saved state and must be present. Account-change events
 * are handed to an event collector. Separately, each non-null account put into
 * availableToTradeState is turned into a result by AvailableToTradeFlow off the main thread, and
 * distinct results are written back through AvailableToTradeUpdater. The asset class is collected
 * from the product repository for as long as viewModelScope lives.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import accountselect.SelectedAccountChanged
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.orderticket.AvailableToTradeEventCollector
import app.orderticket.AvailableToTradeFlow
import com.bralatro.mobile.android.invest.presentation.features.orderticket.AvailableToTradeUpdater
import app.orderticket.AvailableToTradeViewState
import accountselect.AccountSelected
import kotlinx.coroutines.flow.Flow
import app.products.ProductsRepository
import trading.order.TradeDirection

public class AvailableToTradeViewModel(
    savedStateHandle: SavedStateHandle,
    val accountsRepository: AccountsRepository,
    val tradingRepository: ProductsRepository
) : BaseViewModel() {
    /**
     * requireNotNull throws IllegalArgumentException when the key is absent, so creating the view
     * model fails without a product id or direction.
     */
    val productId: String = requireNotNull(savedStateHandle.get<String>("product_id"))
    val tradeDirection = requireNotNull(savedStateHandle.get<TradeDirection>("trade_direction"))

    /**
     * Starts as null, and nothing is computed until a non-null account is set.
     */
    val availableToTradeState: MutableStateFlow<AccountSelected?> = MutableStateFlow(null)

    init {
        viewModelScope.launch {
            observeAssetClass()
        }
        observe(
            availableToTradeState
                .filterNotNull()
                .transformLatest { account ->
                    AvailableToTradeFlow(this@AvailableToTradeViewModel).transform(this, account)
                }
                .flowOn(Dispatchers.Default)
                .distinctUntilChanged()
                .onEach {
                    AvailableToTradeUpdater(
                        this@AvailableToTradeViewModel,
                        it as Result<OrderAmount>
                    ).update()
                }
        )
    }

    override fun onEvent(event: ViewEvent) {
        // Every event is cast to SelectedAccountChanged, so any other event type throws here.
        val accountChanged = event as SelectedAccountChanged
        viewModelScope.launch {
            AvailableToTradeEventCollector(
                this@AvailableToTradeViewModel,
                accountChanged
            ).collect()
        }
    }

    override fun createInitialState(): ViewState {
        return AvailableToTradeViewState(
            availableToTrade = OrderAmount.None,
            assetClass = null
        )
    }

    /** The asset class of the product, which words the shares or units available. */
    private suspend fun observeAssetClass() {
        // A failed result gives null through getOrNull, which clears the asset class.
        tradingRepository.getProduct(productId, false).collect { result ->
            setState<AvailableToTradeViewState> { it.copy(assetClass = result.getOrNull()?.assetClass) }
        }
    }
}
