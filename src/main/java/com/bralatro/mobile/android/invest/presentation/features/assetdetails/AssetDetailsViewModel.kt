/*
 * Builds the asset details state for the product id taken from the saved-state arguments. Each
 * Unit on eventsTrigger restarts two loads, the product and its status. combine joins their latest
 * results with the trading service check, so the state is reduced only after all three have
 * emitted once, and again whenever any of them emits. Page requests come in through onEvent, which
 * maps each one to an action. handleEvent turns that action into a state reducer or an
 * order-ticket effect.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.assetdetails.AssetDetailsTab
import app.assetdetails.AssetDetailsTabs
import app.assetdetails.AssetDetailsViewState
import app.assetdetails.HoldingViewState
import app.assetdetails.handleEventsCoroutine
import app.products.ProductsRepository
import app.systemstatus.SystemStatusRepository
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import invest.product.Product
import invest.product.ProductStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import presentation.util.format
import session.FeatureFlagProvider
import strings.StringProvider

/**
 * The asset details of the "product_id" argument: the product and its status (price, market,
 * the user's positions) are loaded on each trigger and shown together; the screen's actions open
 * the order ticket, the bottom sheets and the tabs.
 */
class AssetDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val systemStatusRepository: SystemStatusRepository,
    private val stringProvider: StringProvider,
    private val productsRepository: ProductsRepository,
    private val accountsRepository: AccountsRepository,
    private val featureFlagProvider: FeatureFlagProvider,
) : BaseViewModel<AssetDetailsAction, AssetDetailsViewState, AssetDetailsEffect>() {

    /**
     * requireNotNull throws during construction if the argument is missing, so every later use can
     * rely on a non-null id.
     */
    val productId: String = requireNotNull(savedStateHandle[PRODUCT_ID])

    /** Each Unit reloads the product and its status. */
    val eventsTrigger = MutableSharedFlow<Unit>(replay = 1)

    init {
        // This collection runs for the view model's lifetime; viewModelScope cancels it on clear.
        viewModelScope.launch {
            // transformLatest cancels the product load still running when a new trigger arrives,
            // so an older load cannot overwrite a newer one. filterIsInstance narrows the emitted
            // values to the product result type.
            val products = eventsTrigger
                .transformLatest(ProductFlatMapLatest(productsRepository, this@AssetDetailsViewModel))
                .filterIsInstance<Result<Product>>()
            // The status load follows the same restart rule. Because the trigger replays one
            // value, both subscriptions get the last Unit even if it was emitted before they
            // started collecting.
            val statuses = eventsTrigger.transformLatest<Unit, Result<ProductStatus>> {
                emitAll(productsRepository.productStatusFlow(productId, null))
            }
            // Trading is offered only while /systemStatus reports the trading service as normal.
            combine(products, statuses, systemStatusRepository.isServiceRunningNormal()) { product, status, trading ->
                Triple(product, status, trading.getOrNull() ?: false)
            }.collect { (product, status, trading) -> setState { reduce(product, status, trading) } }
        }
        // Called in init so the first reset and the event coroutine start when the view model is
        // created; later calls come from PwaClosed.
        handleEvents()
    }

    /**
     * The screen starts in a loading state; reduce clears isLoading on the first combined
     * emission.
     */
    override fun createInitialState(): AssetDetailsViewState = AssetDetailsViewState.DEFAULT.copy(isLoading = true)

    fun viewState(): StateFlow<AssetDetailsViewState> = uiState

    /** Asks for the product and its status again. */
    fun handleEvents() {
        // The reset is applied before the coroutine is launched, so the screen is reset before the
        // new work starts.
        setState(ResetStateLambda)
        viewModelScope.launch(block = handleEventsCoroutine(this))
    }

    override fun handleEvent(event: AssetDetailsAction) {
        // The base class sees the event first; the when block below then applies this screen's
        // reaction.
        super.handleEvent(event)
        when (event) {
            // Clearing this field closes any open sheet, because bottomSheet reads it.
            AssetDetailsAction.DismissBottomSheet -> setState { copy(assetBottomSheetContent = null) }
            is AssetDetailsAction.ChangeBottomSheetContent -> setState(ShowBottomSheetReducer(event))
            is AssetDetailsAction.OpenOrderTicketRequest -> setEffect(OpenOrderTicketResolver(event, this))
            is AssetDetailsAction.TabChanged -> setState(TabChangedReducer(event))
        }
    }

    /** The page's requests: sheets, tabs and trades go through the view model's actions. */
    fun onEvent(event: AssetDetailsEvent) {
        when (event) {
            // Closing the web page runs handleEvents again, which resets the state and starts the
            // event coroutine again.
            AssetDetailsEvent.PwaClosed -> handleEvents()
            is AssetDetailsEvent.ShowBottomSheet -> setEvent(AssetDetailsAction.ChangeBottomSheetContent(event.sheet))
            is AssetDetailsEvent.SelectTab -> setEvent(AssetDetailsAction.TabChanged(event.tab))
            is AssetDetailsEvent.TradeClicked -> setEvent(AssetDetailsAction.OpenOrderTicketRequest(event.direction))
            is AssetDetailsEvent.ManagerBio -> setEvent(AssetDetailsAction.ChangeBottomSheetContent(AssetDetailsBottomSheet.Info(event.name, event.biography)))
            else -> setEvent(AssetDetailsAction.ChangeBottomSheetContent(event))
        }
    }

    /**
     * A failed load never throws here; its fields fall back to not-loaded values instead. Without
     * a product there are no holdings, related products or extra tabs, and buying is not allowed
     * in the price plan. Without a status the market status is hidden, tradable is null and both
     * trade buttons are disabled.
     */
    private fun AssetDetailsViewState.reduce(product: Result<Product>, status: Result<ProductStatus>, trading: Boolean): AssetDetailsViewState {
        val details = product.getOrNull()
        val productStatus = status.getOrNull()
        val positions = productStatus?.positions.orEmpty()
        // This is null without a status. Otherwise it is true only when the status is tradable and
        // the trading check passed; for example, tradable true with the service check false gives
        // false, which disables buy.
        val tradable = productStatus?.tradable?.and(trading)
        // The overview tab always comes first and is removed from the product's list, so it
        // appears exactly once. Every other tab gets its icon address from its id.
        val tabs = listOf(AssetDetailsTabs.overviewTab) + details?.availableTabs.orEmpty()
            .filter { it.id != AssetDetailsTabs.overviewTab.id }
            .map { AssetDetailsTab(id = it.id, isLegacyTab = it.legacy, labelText = it.label, iconUrl = TAB_ICON_URL.format(it.id)) }
        // selectedTab keeps the current tab while its id is still in the new list and otherwise
        // falls back to the overview; tabs.first() cannot fail because the list always holds the
        // overview. initialDataFetched is true only when both loads succeeded.
        return copy(
            isLoading = false,
            initialDataFetched = details != null && productStatus != null,
            isProductTradable = tradable,
            isMarketOpen = productStatus?.isMarketOpen,
            showMarketOpenStatus = productStatus != null,
            latestMidPrice = productStatus?.price?.mid?.format(),
            holdings = details?.let { asset ->
                positions.map { position ->
                    HoldingViewState(
                        accountType = position.account.type,
                        assetClass = asset.assetClass,
                        positionValue = position.marketValue.format(),
                        numHoldings = position.quantity,
                        avgPricePerShare = position.averagePrice.format(),
                        returnOnInvestment = position.profit to position.profitMargin,
                        bookCost = position.bookCost?.format(),
                    )
                }
            }.orEmpty(),
            showSellButton = positions.isNotEmpty(),
            enableSellButton = tradable == true && positions.isNotEmpty(),
            enableBuyButton = tradable == true,
            isProductBuyable = details?.allowedInPricePlan == true,
            relatedProducts = details?.relatedProducts.orEmpty(),
            availableTabs = tabs,
            selectedTab = tabs.firstOrNull { it.id == selectedTab.id } ?: tabs.first(),
            isAdr = details?.isAdr == true,
            isNds = details?.isNds == true,
            anyActiveAccountId = positions.firstOrNull()?.account?.accountId,
        )
    }

    /**
     * TAB_ICON_URL is a format template in which %s becomes the tab id.
     */
    private companion object {
        const val PRODUCT_ID = "product_id"
        const val TAB_ICON_URL = "https://cdn.example/assets/widgets/icons/%s_tab.png"
    }
}
