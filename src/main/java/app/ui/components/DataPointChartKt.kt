/*
 * Wraps a native price chart view in Compose, with a placeholder panel over it whenever there are
 * no data points. The factory builds the view once with the config and both listeners. Each later
 * recomposition only passes the current chart data through update.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import chart.ChartConfig
import chart.PriceChartView
import chart2.ChartData
import chart2.DataPoint
import app.ui.components.ChartPlaceholder
import presentation.util.AnimatedVisibilityPanel

@Composable
fun DataPointChart(
    modifier: Modifier = Modifier,
    chartConfig: ChartConfig = ChartConfig.DEFAULT,
    chartData: ChartData?,
    onHighlightedDataPoint: (DataPoint?) -> Unit,
    onUserInteraction: (Boolean) -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The chain yields true both when chartData is null and when its dataPoints are null or
        // empty, so the placeholder also shows before the first data arrives.
        AnimatedVisibilityPanel(
            visible = chartData?.dataPoints.isNullOrEmpty(),
        ) {
            ChartPlaceholder()
        }
        // Native android view
        AndroidView(
            factory = { context ->
                PriceChartView(context = context, chartConfig = chartConfig).apply {
                    // The config and listeners are applied only here, when the view is created;
                    // the update block below re-sends only the data.
                    onDataPointHighlightedListener = onHighlightedDataPoint
                    setOnUserInteractionListener(onUserInteraction)
                    setChartData(chartData)
                }
            },
            modifier = Modifier.fillMaxSize().align(Alignment.CenterStart),
            update = { view ->
                view.setChartData(chartData)
            },
        )
    }
}
