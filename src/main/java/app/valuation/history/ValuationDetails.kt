/*
 * Renders a valuation widget with a total amount, two labelled sub-amounts and an optional history
 * chart. ValuationDetailsFromWidgets builds a ValuationSummary from widget properties and hands it
 * to ValuationDetails. ValuationDetails binds the history view model, sends it the account
 * whenever accountId changes, and keeps the chart's highlighted point in local state. While a
 * point is highlighted, the total, both header amounts and the date text show that point's data
 * instead of the summary strings; ValuationChart reports highlights back through onPointSelected.
 * Empty or blank summary values show blankText with a shimmer, and ValuationPlaceholder reuses the
 * header without data to draw a shimmering skeleton.
 */
package app.valuation.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.presentation.core.ObserveLifecycle as BindViewModel
import app.skeleton.blankText
import app.skeleton.shimmer
import app.ui.components.ChartPlaceholder
import app.ui.components.DataPointChart
import app.ui.components.SplitAmountText
import modifiers.widgetContainer
import theme.textColor
import chart.ChartConfig
import chart.ChartDisplayMode
import chart2.ChartDateFormat
import chart2.DataPoint
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.domain.nortefen.model.WidgetProperty
import com.bralatro.mobile.android.invest.presentation.features.valuation.ValuationHistoryViewModel
import presentation.util.AmountFormatter
import presentation.util.formatByPrecision
import valuationhistory.ValuationHistoryViewState
import java.util.Optional

/**
 * Shows two labelled amounts side by side: the left from value and value2, the right from subtitle
 * and subtitle2. Each amount is chosen in three steps: blank summary value, then selected chart
 * point, then the summary string.
 */
@Composable
fun ValuationHeader(
    selectedPoint: Optional<DataPoint>,
    valuation: ValuationSummary?,
) {
    val modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp)

    Row(modifier = modifier) {
        // Investments label and value
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column {
                Text(
                    text = valuation?.value2 ?: "",
                    color = MaterialTheme.colorScheme.textColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall
                )

                // Use chart value if available, otherwise use valuation value
                val investmentsValue = valuation?.value
                // The blank check runs before the selection check, so a blank summary value keeps
                // shimmering even while a chart point is selected. For example, value "" with a
                // selected point still gives blankText, not the point's close.
                val displayValue = if (investmentsValue.isNullOrBlank()) {
                    blankText
                } else if (selectedPoint.isPresent) {
                    val point = selectedPoint.get()
                    // This column reads extra2 from the point, while the right column reads
                    // extra1. If extra2 or its close is null, the amount becomes empty text.
                    point?.extra2?.close?.let { AmountFormatter.format(it, null) } ?: ""
                } else {
                    valuation?.value ?: ""
                }
                // The shimmer flag follows the summary value, not displayValue. A selected point
                // with no extra2 close therefore shows empty text without a shimmer.
                SplitAmountText(
                    modifier = Modifier.shimmer(investmentsValue.isNullOrBlank()),
                    amount = displayValue,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }

        // Cash label and value
        Row(
            modifier = Modifier.padding(start = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = valuation?.subtitle2 ?: "",
                    color = MaterialTheme.colorScheme.textColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall
                )

                val cashValue = valuation?.subtitle
                // Same three-way choice as the left column, fed from subtitle and the point's
                // extra1 close.
                val displayValue = if (cashValue.isNullOrBlank()) {
                    blankText
                } else if (selectedPoint.isPresent) {
                    val point = selectedPoint.get()
                    point?.extra1?.close?.let { AmountFormatter.format(it, null) } ?: ""
                } else {
                    valuation?.subtitle ?: ""
                }
                SplitAmountText(
                    modifier = Modifier.shimmer(cashValue.isNullOrBlank()),
                    amount = displayValue,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
    }
}

/**
 * Skeleton of the widget with no data: a blank title, a shimmering total, and a header given a
 * null summary so both header amounts take the blank branch and shimmer. No chart area is drawn.
 */
@Composable
fun ValuationPlaceholder(modifier: Modifier = Modifier) {
    Column(modifier = modifier.widgetContainer()) {
        Text(
            text = blankText,
            modifier = Modifier.padding(start = 16.dp),
            color = MaterialTheme.colorScheme.textColor,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )

        SplitAmountText(
            modifier = Modifier.padding(start = 16.dp).shimmer(true),
            amount = blankText,
            style = MaterialTheme.typography.headlineLarge
        )

        ValuationHeader(selectedPoint = Optional.empty(), valuation = null)
    }
}

/**
 * Full widget driven by a ready ValuationSummary plus the history view model's uiState. The chart
 * and the date text appear only when state.showChart is true. The text amounts are drawn either
 * way.
 */
@Composable
fun ValuationDetails(
    modifier: Modifier = Modifier,
    valuation: ValuationSummary,
    accountId: String? = null,
    onUserTraversingValuationChart: (Boolean) -> Unit
) {
    val viewModel: ValuationHistoryViewModel = hiltViewModel()
    BindViewModel(viewModel)
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on accountId, so the event is sent on first composition and again each time the id
    // changes. A null id is sent as an empty string.
    LaunchedEffect(accountId) {
        viewModel.onEvent(ValuationEvent.AccountChanged(accountId ?: ""))
    }

    // Track the currently selected data point from the chart
    var selectedDataPoint by remember { mutableStateOf(Optional.empty<DataPoint>()) }

    Column(modifier = modifier.widgetContainer()) {
        // Title with the date of the selected or latest data point
        Row(horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                text = valuation.title2,
                modifier = Modifier.padding(start = 16.dp),
                color = MaterialTheme.colorScheme.textColor,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )

            // The weighted spacer takes the remaining width, pushing the date text to the row's
            // right edge.
            Spacer(modifier = Modifier.weight(1f))

            if (state.showChart) {
                // The date comes from the highlighted point if there is one, else from the last
                // point in chartData. It is empty text when chartData is null or has no points.
                val dateText = if (selectedDataPoint.isPresent) {
                    formatByPrecision(selectedDataPoint.get(), ChartDateFormat.DATE)
                } else {
                    state.chartData?.dataPoints?.lastOrNull()
                        ?.let { formatByPrecision(it, ChartDateFormat.DATE) } ?: ""
                }
                Text(
                    text = dateText,
                    modifier = Modifier.padding(end = 16.dp),
                    color = MaterialTheme.colorScheme.textColor,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        // Total value, taken from the selected data point when there is one
        val totalValue = valuation.title
        // Unlike the header, the total uses isEmpty, so a title made only of spaces is shown as-is
        // instead of shimmering. With a point selected, the point's main close is formatted in
        // place of the title.
        val displayValue = if (totalValue.isEmpty()) {
            blankText
        } else if (selectedDataPoint.isPresent) {
            AmountFormatter.format(selectedDataPoint.get().main.close, null)
        } else {
            totalValue
        }
        SplitAmountText(
            modifier = Modifier.padding(start = 16.dp).shimmer(totalValue.isEmpty()),
            amount = displayValue,
            style = MaterialTheme.typography.headlineLarge
        )

        // Receives the same selected point, so all three amounts switch to the highlighted data
        // together.
        ValuationHeader(
            selectedPoint = selectedDataPoint,
            valuation = valuation
        )

        // Chart is only shown when the state enables it
        if (state.showChart) {
            val configuration = LocalConfiguration.current
            // The height is a fifth of the screen height, e.g. an 800 dp screen gives 160 dp. The
            // remember has no key, so the value is computed once per entry into composition.
            val chartHeight = remember { (configuration.screenHeightDp * 0.2f).dp }
            // Writing selectedDataPoint here recomposes the date text, the total and the header
            // with the new point.
            ValuationChart(
                modifier = Modifier.height(chartHeight),
                state = state,
                onPointSelected = { dataPoint ->
                    selectedDataPoint = dataPoint
                },
                onUserTraversingValuationChart = onUserTraversingValuationChart
            )
        }
    }
}

/**
 * Looks up three properties by fixed ids, taking the first match if an id repeats. Investments
 * fills value and value2, cash fills subtitle and subtitle2, and portfolio fills title and title2.
 * A missing property passes null to formatAmount and gives an empty label.
 */
@Composable
fun ValuationDetailsFromWidgets(
    modifier: Modifier = Modifier,
    properties: List<WidgetProperty>,
    accountId: String? = null,
    onUserTraversingValuationChart: (Boolean) -> Unit
) {
    val portfolioValuation = properties.find { it.id == "portfolioValuation" }
    val investmentsValuation = properties.find { it.id == "investmentsValuation" }
    val cashValuation = properties.find { it.id == "cashValuation" }
    
    val valuation = ValuationSummary(
        value = formatAmount(investmentsValuation?.value),
        subtitle = formatAmount(cashValuation?.value),
        title = formatAmount(portfolioValuation?.value),
        title2 = portfolioValuation?.label ?: "",
        subtitle2 = cashValuation?.label ?: "",
        value2 = investmentsValuation?.label ?: ""
    )
    
    ValuationDetails(
        modifier = modifier,
        valuation = valuation,
        accountId = accountId,
        onUserTraversingValuationChart = onUserTraversingValuationChart
    )
}

/**
 * Picks what fills the chart box: a placeholder for error, null data or no points, otherwise the
 * chart itself.
 */
@Composable
internal fun ValuationChart(
    modifier: Modifier = Modifier,
    state: ValuationHistoryViewState,
    onPointSelected: (Optional<DataPoint>) -> Unit,
    onUserTraversingValuationChart: (Boolean) -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxSize().weight(1f)) {
                // Branches are tested in order, so isError wins even when chartData holds points.
                // The null check must come before the dataPoints access in the next branch.
                when {
                    state.isError -> {
                        ChartPlaceholder()
                    }
                    state.chartData == null -> {
                        // Show error placeholder when chart data is null
                        ChartPlaceholder(
                            imageId = R.drawable.ic_exclamation_2,
                            messageResId = R.string.performance_chart_error
                        )
                    }
                    state.chartData.dataPoints.isEmpty() -> {
                        ChartPlaceholder(
                            imageId = R.drawable.ic_chart,
                            messageResId = R.string.performance_chart_no_data
                        )
                    }
                    else -> {
                        // Keeps the default selection tracker, touch and X-animation settings, but
                        // forces the price-change display and hides the lowest and highest value
                        // markers.
                        val valueChangeChartConfig = ChartConfig(
                            showSelectionTracker = ChartConfig.DEFAULT.showSelectionTracker,
                            displayMode = ChartDisplayMode.PRICE_CHANGE,
                            isTouchEnabled = ChartConfig.DEFAULT.isTouchEnabled,
                            animateX = ChartConfig.DEFAULT.animateX,
                            showLowestAndHighestValues = false,
                        )

                        // A null highlight is wrapped as Optional.empty, which clears the
                        // selection in ValuationDetails and restores the summary values.
                        // Interaction events are forwarded unchanged to
                        // onUserTraversingValuationChart.
                        DataPointChart(
                            chartData = state.chartData,
                            chartConfig = valueChangeChartConfig,
                            onHighlightedDataPoint = { dataPoint ->
                                onPointSelected(Optional.ofNullable(dataPoint))
                            },
                            modifier = Modifier.fillMaxSize(),
                            onUserInteraction = onUserTraversingValuationChart,
                        )
                    }
                }
            }
        }
    }
}
