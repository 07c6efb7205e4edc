/*
 * Drives the price chart of one product, read from the saved "product_id". Init launches three
 * independent jobs: LoadChartRangeTabsContinuation, ObserveChartRangeChanges and
 * ObservePricePerformance, the last two constructed with the view model itself. A
 * ChartRangeChanged event is handed to HandleEventsContinuation in its own coroutine.
 * selectedRangeFlow is the shared selected range. It starts as null and is exposed both writable
 * and read-only.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails.pricechart

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.chart.PriceChartDataRepository
import app.pricechart.handleChartRangeChanged as HandleEventsContinuation
import app.pricechart.loadChartRangeTabs as LoadChartRangeTabsContinuation
import app.pricechart.ObserveChartRangeChanges
import app.pricechart.ObservePricePerformance
import app.pricechart.PriceChartEvent
import app.pricechart.PriceChartViewState
import app.products.ProductsRepository
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.bralatro.mobile.android.invest.data.api.model.ChartRange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import money.Money

class PriceChartViewModel(
    val savedStateHandle: SavedStateHandle,
    val productsRepository: ProductsRepository,
    private val priceChartDataRepository: PriceChartDataRepository,
) : BaseViewModel<PriceChartEvent, PriceChartViewState, Nothing>() {

    /**
     * Throws at construction when "product_id" is missing from the saved state.
     */
    val productId: String = requireNotNull(savedStateHandle["product_id"])

    /**
     * Null until a range is set. selectedChartRange and chartRange both return this same flow, one
     * typed writable and one read-only.
     */
    private val selectedRangeFlow = MutableStateFlow<ChartRange?>(null)

    private val updatesFlow: MutableStateFlow<ChartUpdateMode?> = MutableStateFlow(null)

    /** The first price of the shown chart, the baseline of the performance of other ranges than the day (set before init starts the jobs that read it). */
    val latestPrice = MutableStateFlow<Money?>(null)

    override fun createInitialState(): PriceChartViewState {
        // Starts from EMPTY with isLoading set, before any of the init jobs has run.
        return PriceChartViewState.EMPTY.copy(
            isLoading = true
        )
    }

    /**
     * Declared after the flows and latestPrice, so their initializers have run before any job
     * starts. The three jobs are separate coroutines with no ordering between them.
     */
    init {
        viewModelScope.launch {
            LoadChartRangeTabsContinuation()
        }
        viewModelScope.launch {
            ObserveChartRangeChanges(this@PriceChartViewModel)()
        }
        viewModelScope.launch {
            ObservePricePerformance(this@PriceChartViewModel)()
        }
    }

    override fun onEvent(event: PriceChartEvent) {
        // Only range changes are handled. Every other PriceChartEvent is ignored.
        when (event) {
            is PriceChartEvent.ChartRangeChanged -> {
                viewModelScope.launch {
                    HandleEventsContinuation(event)
                }

            }

            else -> Unit
        }
    }


    val selectedChartRange: MutableStateFlow<ChartRange?> get() = selectedRangeFlow

    val chartRange: StateFlow<ChartRange?> get() = selectedRangeFlow

    val productRepository: ProductsRepository get() = productsRepository

    /**
     * Same repository as productRepository and productsRepository, under another name.
     */
    val productStatusRepository: ProductsRepository get() = productsRepository

    val chartDataRepository: PriceChartDataRepository get() = priceChartDataRepository

}

/** How the shown chart follows the price. */
sealed interface ChartUpdateMode
