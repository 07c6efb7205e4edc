/*
 * Builds the price-performance figures shown beside the chart. The product id in saved state
 * selects a product status stream, which restarts when the id changes. Results pass through
 * conditionalSuccessFilter, and any that unwrap to null are dropped. Statuses are combined with
 * latestPrice, so nothing is produced until both have a value, and each result is written into the
 * view state.
 */
package app.pricechart

import app.core.currencySymbol
import app.assetdetails.PricePerformanceViewState
import app.core.conditionalSuccessFilter
import chart2.ChartRanges
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.pricechart.PriceChartViewModel
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import presentation.util.AmountFormatter
import presentation.util.PercentFormatter
import kotlin.math.abs

class ObservePricePerformance(
    private val viewModel: PriceChartViewModel
) : () -> Unit {

    override fun invoke() {
        val productStatusResults = viewModel.savedStateHandle
            .getStateFlow<String?>("product_id", null)
            .filterNotNull()
            .flatMapLatest { productId ->
                viewModel.productStatusRepository.observe(productId, null)
            }
            .conditionalSuccessFilter()
            .mapNotNull { it.getOrNull() }

        // The chart range is read here rather than combined, so a range change alone does not
        // recompute; a new status or latestPrice must arrive.
        val pricePerformance = combine(productStatusResults, viewModel.latestPrice.filterNotNull()) { productStatus, firstPrice ->
            // The day range shows the product's own daily change; other ranges compare against the first chart price
            if (viewModel.chartRange.value?.id == ChartRanges.day.id) {
                val difference = productStatus.change.amount.stripLeadingNonDigits()
                PricePerformanceViewState(
                    AmountFormatter.format(difference, null),
                    PercentFormatter.format(productStatus.change.percent) + "%",
                    productStatus.change.amount.isPositive() || productStatus.change.amount.isZero(),
                )
            } else {
                productStatus.price.mid.run {
                    val latest = BigDecimal(amount)
                    val first = BigDecimal(firstPrice.amount)
                    val difference = latest.subtract(first)
                    // With mid 110 and a first price of 100, the difference is 10 and the percent
                    // is 10/100*100 = 10. A first price of zero gives an infinite or NaN float,
                    // not an exception.
                    val percentDifference = difference.toFloat() / first.toFloat() * 100
                    // The amount and percent are shown as absolute values; direction lives only in
                    // the flag, where zero counts as a gain.
                    PricePerformanceViewState(
                        currencySymbol(currency) + difference.abs(),
                        PercentFormatter.formatNumber(abs(percentDifference).toString(), false, 3),
                        difference.signum() >= 0
                    )
                }
            }
        }

        viewModel.observe(pricePerformance.onEach { viewModel.setState { copy(pricePerformance = it) } }.flowOn(Dispatchers.Default))
    }
}
