/*
 * Exposes a paged watchlist and keeps the prices of the products the UI reports as visible up to
 * date. Paging combines a remote mediator that fills the local database with a paging source that
 * reads from it, and each stored entity is mapped into a display state. `onEvent` routes UI
 * actions in three ways: it applies state reducers, launches check, add and remove coroutines, or
 * pushes a new product list into `_productsFlow`. That flow drives a polling loop that starts
 * again whenever the list changes, and `init` also watches the minimum price plan.
 */
package com.bralatro.mobile.android.invest.presentation.features.watchlist

import androidx.lifecycle.viewModelScope
import java.util.Currency
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import invest.product.AssetClass
import com.bralatro.mobile.android.invest.presentation.common.core.EventStateViewModel as BaseViewModel
import app.auth.Timeouts
import app.presentation.core.ViewEvent
import app.watchlist.AddProductCoroutine
import presentation.util.AmountFormatter
import presentation.util.formatPercent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import money.Money
import session.PlanId
import invest.priceplan.PricePlanRepository
import app.pricedata.toDataSourceType
import link.PriceType
import products.WatchlistPagingSourceFactory
import app.products.WatchlistRemoteMediator
import app.products.WatchlistRepository
import app.watchlist.WatchlistProductViewState
import app.watchlist.WatchlistViewState
import app.watchlist.MappedWatchlistFlow
import app.watchlist.SentinelValue
import kotlinx.coroutines.flow.filterIsInstance
import app.watchlist.SetStateFlagsFalse
import app.watchlist.SetStateFlagsTrue
import app.watchlist.StateUpdater
import app.watchlist.isProductInWatchlist
import app.watchlist.removeProduct
import app.watchlist.getMinimumPricePlanFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import watchlist2.WatchlistProductPriceUpdate

class WatchlistViewModel(
    val pricePlanRepository: PricePlanRepository,
    val watchlistRepository: WatchlistRepository
) : BaseViewModel<ViewEvent, WatchlistViewState>() {

    /**
     * Holds the product list most recently sent through `UpdateWatchlistPrices`. It starts empty,
     * so no polling runs until the UI reports a non-empty list.
     */
    private val _productsFlow: MutableStateFlow<List<WatchlistProductViewState>> = MutableStateFlow(
        listOf()
    )

    /**
     * Empty lists are filtered out, so sending one does not stop the current loop; the previous
     * list keeps being polled. `mapLatest` cancels the running `refreshPrices` call only when a
     * different non-empty list arrives, so at most one polling loop runs at a time.
     */
    init {
        // Restarts the price polling whenever the visible products change
        collectInScope(
            _productsFlow
                .filterNot { it.isNullOrEmpty() }
                .distinctUntilChanged()
                .mapLatest { refreshPrices(it) }
                .flowOn(Dispatchers.IO)
        )

        // Reacts only to plan ids other than `TIER10`, and only when the id differs from the
        // previous one.
        viewModelScope.launch {
            pricePlanRepository.getMinimumPricePlanFlow()
                .map{ it.planId }
                .filter{ it != PlanId.TIER10 }
                .distinctUntilChanged()
                .collect {
                    _productsFlow.update { products -> products }
                }
        }
    }

    /**
     * The `Pager` loads 20 items per page and starts the next load 5 items before the end. The
     * mediator and the paging source both use the "default" key. `cachedIn` shares the loaded
     * pages across collectors for the lifetime of `viewModelScope`.
     */
    @OptIn(ExperimentalPagingApi::class)
    val watchlistFlow: Flow<PagingData<WatchlistProductViewState>> = Pager(
        config = PagingConfig(pageSize = 20, prefetchDistance = 5),
        remoteMediator = WatchlistRemoteMediator(watchlistRepository.db, watchlistRepository, "default"),
        pagingSourceFactory = WatchlistPagingSourceFactory(watchlistRepository, "default")
    )
        .flow
        .map { pagingData ->
            pagingData.map { watchlistEntity ->
                val product = watchlistEntity.product
                val price = watchlistEntity.price

                // A null change amount becomes "0" and an empty one becomes "0.0", so `Money`
                // always gets a string. A null percentage is shown as "0". The currency symbol
                // comes from `java.util.Currency`, which throws for a currency code it does not
                // recognise.
                WatchlistProductViewState(
                    localId = watchlistEntity.id,
                    productId = product.id,
                    assetClass = AssetClass.fromString(product.assetClass),
                    tickerSymbol = product.tickerSymbol,
                    exchange = product.exchange,
                    name = product.name,
                    sector = product.sector,
                    price = AmountFormatter.format(Money(price.mid, price.currencyCode), null),
                    priceDifference = Money(
                        price.priceChangeAmount?.ifEmpty { "0.0" } ?: "0",
                        price.currencyCode
                    ),
                    percentageDifference = price.priceChangePercent
                        ?.let { it.formatPercent() } ?: "0",
                    priceType = price.priceType.toDataSourceType(),
                    minPricePlanTier = PlanId.fromString(product.minPricePlanTier),
                    currencySymbol =
                    Currency.getInstance(product.currencyCode).symbol
                )
            }
        }
        .cachedIn(viewModelScope)

    // Keeps updating the prices of the given products until cancelled
    private suspend fun refreshPrices(products: List<WatchlistProductViewState>) {
        // `products` never changes inside this call, so the condition stays true. The loop ends
        // only when `mapLatest` cancels it or `viewModelScope` is cleared.
        while (products.isNotEmpty()) {
            // Each round sends the whole list as one batch and then waits `Timeouts.DELAY_MILLIS`
            // before the next round.
            watchlistRepository.updatePrices(MappedWatchlistFlow(flowOf(products)).first())
            delay(Timeouts.DELAY_MILLIS)
        }
    }

    override fun createInitialState() = WatchlistViewState.DEFAULT

    override fun onEvent(event: ViewEvent) {
        // An event that is not a `WatchlistAction` makes this cast throw a `ClassCastException`.
        when (val action = event as WatchlistAction) {
            is WatchlistAction.CheckProduct ->  {
                // The state is updated synchronously, before the membership check is launched.
                setState(StateUpdater)
                viewModelScope.launch {
                    isProductInWatchlist(this@WatchlistViewModel, action.productId)
                }
            }
            is WatchlistAction.AddProductToWatchlist ->  {
                viewModelScope.launch {
                    AddProductCoroutine(this@WatchlistViewModel, action.product).add()
                    // State follows only a completed add. If the add throws, it is skipped.
                    setState(SetStateFlagsTrue)
                }
            }
            is WatchlistAction.RemoveProductFromWatchlist ->  {
                viewModelScope.launch {
                    removeProduct(this@WatchlistViewModel, action.productId)
                    // The flags are cleared only after `removeProduct` returns, so a failure in
                    // `removeProduct` leaves them unchanged.
                    setState(SetStateFlagsFalse)
                }
            }
            is WatchlistAction.UpdateWatchlistPrices ->  {
                // The new list flows into the polling pipeline set up in `init`.
                _productsFlow.update { action.products }
            }
            is WatchlistAction.SaveListState -> setState(SaveListStateReducer(action))
            is WatchlistAction.UpdateListVisibility -> setState(UpdateListVisibilityReducer(action))
        }
    }

    val repository: WatchlistRepository get() = watchlistRepository

    val products: Flow<PagingData<WatchlistProductViewState>> get() = watchlistFlow

    val viewState get() = uiState

    /**
     * Only effects of type `SentinelValue` reach subscribers; all others are dropped.
     */
    val sideEffects get() = effects.filterIsInstance<SentinelValue>()

    suspend fun updatePrices(items: List<WatchlistProductPriceUpdate>) = watchlistRepository.updatePrices(items)

    /**
     * The collected values are discarded, so the flow runs only for its side effects, for as long
     * as `viewModelScope` lives.
     */
    private fun collectInScope(flow: Flow<Any>) {
        viewModelScope.launch { flow.collect() }
    }
}
