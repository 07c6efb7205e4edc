/*
 * Draws a horizontal bar chart that compares two performance series, isinValue and category, for
 * each shared property label, with a legend above, a zero grid line and axis labels below.
 * ComparisonChartContent parses the percentage strings into per-label pairs of floats. It builds a
 * scale from the measured chart width and the first two range labels, and passes that scale as
 * BarChartParameters to BarRow and YAxisLabels. Tapping a row selects it, fades the other rows and
 * their labels, and shows that row's values in ChartValues. The width is known only after the
 * first draw, so bars appear on the recomposition that writing it triggers.
 */
package app.nortefen.ui

import nortefen.ui.BarChartParameters
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.Card
import app.ui.components.LabelText
import app.ui.components.TextButton
import formatting.formatPercentage
import theme.chartBarDefault
import theme.chartGrid
import theme.colorFromHex
import theme.negative
import theme.positive
import theme.textSecondary
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.domain.nortefen.model.ComparisonChart
import com.bralatro.mobile.android.invest.domain.nortefen.model.Performance
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * LabelRow makes each label this tall times labelInterval, so an interval of 2 gives 16dp, the
 * height of the two 8dp bars stacked in a BarRow.
 */
val barSpacing = 8.dp

/**
 * Matches any single non-digit, so replacing matches with nothing keeps only the digits, e.g.
 * "-20%" becomes "20".
 */
val nonDigitRegex = lazy { Regex("\\D") }

@Composable
fun ComparisonChartContent(modifier: Modifier = Modifier, chart: ComparisonChart) {
    // Shows all property labels when true, and also chooses which view range sets the axis.
    var expanded by remember { mutableStateOf(false) }
    // Index into selectedBarWidths of the tapped row, or null when no row is selected.
    var selectedBar: Int? by remember { mutableStateOf<Int?>(null) }

    // We surface only 5 upfront and the rest are hidden behind "show more"
    val keys = chart.isinValue?.properties
        ?.map { it.label }
        ?.let { if (expanded) it else it.take(5) }
        ?: emptyList()
    // This order fixes the series index used throughout: 0 is isinValue and 1 is category,
    // matching chartColors and the ChartValues labels.
    val dataSets: List<Performance?> =
        listOf(chart.isinValue, chart.category)
    // Holds one pair [isinValue, category] per key, with null where a series is missing or has no
    // property with that label. Only a trailing "%" is removed, so any other non-numeric text
    // makes toFloat throw NumberFormatException.
    val barWidths = keys.map { key -> dataSets.map { data -> data?.properties?.firstOrNull { it.label == key }?.value?.removeSuffix("%")?.toFloat() } }
    val selectedBarWidths = barWidths.toList()

    Column(modifier = modifier) {
        LabelText(Modifier.padding(bottom = 16.dp), chart.label ?: "")
        Card(modifier = Modifier) {
            Column(modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp)) {
                // Set from the measured width of the bar area once it has been drawn
                var chartWidth by remember { mutableStateOf(Dp.Unspecified) }
                // The range labels are both the axis labels and the basis of the scale, so
                // toggling expanded rescales the bars.
                val range = (if (expanded) chart.expandedViewRange else chart.defaultViewRange) ?: emptyList()
                val rangeLabelDecimalDigitsLengths =
                    range.take(2).map {
                        // A label with no digits counts as 0.
                        it.replace(nonDigitRegex.value, "").toIntOrNull() ?: 0
                    }

                // Step between two axis labels, taken from the digits of the first two range labels
                val maxValue = abs(rangeLabelDecimalDigitsLengths.reduceOrNull { acc, value ->
                    abs(acc) - abs(value)
                } ?: 10)

                // Until the width has been measured, a placeholder scale is used and no bars are
                // drawn.
                val chartParams = if (chartWidth == Dp.Unspecified) {
                    BarChartParameters(1.0f, 168.dp, emptyList(), 1.dp)
                } else {
                    // If there are no non-null values, lowest stays Float.MAX_VALUE and minValue
                    // below becomes 0.
                    var lowest = Float.MAX_VALUE
                    var highest = Float.MIN_VALUE
                    for (values in selectedBarWidths) {
                        for (value in values.filterNotNull()) {
                            if (value < lowest) {
                                lowest = value
                            }
                            if (value > highest) {
                                highest = value
                            }
                        }
                    }
                    // Clamped so the axis always reaches zero even when every value is positive.
                    val minValue = min(lowest, 0f)
                    max(highest, 0f)
                    val step = maxValue.toFloat()
                    // Counts the whole steps left of zero, e.g. a lowest value of -23 with step 10
                    // gives ceil(2.3) = 3.
                    val stepsBelowZero = ceil(abs(minValue / step)).toInt()
                    // The labels are one step apart, so the bar area spans (labels - 1) steps.
                    // With 5 labels, step 10 and a 320dp width, that is 320 / 40 = 8dp per unit.
                    // The result is finite only with at least two labels and a non-zero step.
                    val dpPerUnit = chartWidth.value / ((range.size - 1) * maxValue)
                    // Continuing the example, the zero line sits at 3 × 10 × 8 = 240dp and the
                    // axis labels are 80dp apart.
                    BarChartParameters(dpPerUnit, (stepsBelowZero * maxValue * dpPerUnit).dp, range, (step * dpPerUnit).dp)
                }

                // With no selection the list is null, so ChartValues shows only the legend without
                // numbers.
                ChartValues(chart = chart, list = selectedBar?.let { selectedBarWidths[it] }, modifier = Modifier.padding(bottom = 24.dp))

                Row(modifier = Modifier.minimumInteractiveComponentSize()) {
                    LabelRow(labels = keys, labelInterval = 2, modifier = Modifier.padding(end = 8.dp), selectedIndex = selectedBar)

                    val gridColor = MaterialTheme.colors.chartGrid
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .drawBehind {
                                // Writing the measured width to state while drawing causes a
                                // recomposition, which recomputes chartParams with the real scale.
                                chartWidth = size.width.toDp()
                                val zeroLineX = chartParams.zeroOffset.toPx()
                                // The zero line is drawn at the same offset BarRow measures its
                                // bars from.
                                drawLine(gridColor, Offset(zeroLineX, 0f), Offset(zeroLineX, size.height))
                            }
                    ) {
                        if (chartWidth != Dp.Unspecified) {
                            selectedBarWidths.forEachIndexed { index, values ->
                                var barModifier: Modifier = Modifier.padding(bottom = 18.dp)
                                // Rows other than the selected one fade, and all rows stay opaque
                                // when nothing is selected. LabelRow uses the same rule so each
                                // label fades with its bars.
                                if (selectedBar != index && selectedBar != null) {
                                    barModifier = barModifier.alpha(0.3f)
                                }
                                BarRow(
                                    chartParams = chartParams,
                                    modifier = barModifier,
                                    values = values,
                                    chart = chart,
                                    onClick = { selectedBar = if (selectedBar == index) null else index }
                                )
                            }
                        }
                    }
                }

                YAxisLabels(chartParams, Modifier)

                if ((chart.isinValue?.properties?.size ?: 0) > 5) {
                    // The selection is cleared on toggle because after collapsing, the list is
                    // shorter and an old index could point past its end.
                    TextButton(
                        modifier = Modifier.padding(top = 8.dp),
                        text = stringResource(if (expanded) R.string.asset_details_chart_show_less else R.string.asset_details_chart_show_more),
                        onClick = {
                            expanded = !expanded
                            selectedBar = null
                        }
                    )
                }
            }
        }
    }
}

/**
 * Shows one legend entry: a colour swatch, the value when there is one, then the series label.
 */
@Composable
fun PerformanceLabel(color: Color, label: String, value: Float?) {
    Row {
        Box(
            modifier = Modifier
                .size(16.dp, 4.dp)
                .background(color, MaterialTheme.shapes.small)
                .align(Alignment.CenterVertically)
        )
        // The value appears only while a row is selected. When it leaves, a null value targets 0,
        // so the number runs toward 0 as it hides.
        AnimatedVisibility(visible = value != null) {
            val animatedValue by animateFloatAsState(targetValue = value ?: 0f, label = "")
            // The colour follows the animated value's sign, so it can flip partway through an
            // animation that crosses zero.
            Text(
                text = animatedValue.toString().formatPercentage(),
                modifier = Modifier.padding(start = 4.dp),
                color = if (animatedValue < 0f) MaterialTheme.colors.negative else MaterialTheme.colors.positive,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        Text(
            text = label,
            modifier = Modifier.padding(start = 4.dp),
            color = MaterialTheme.colors.textSecondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Draws the bar pair for one key, both bars measured from the zero line.
 */
@Composable
fun BarRow(chartParams: BarChartParameters, modifier: Modifier = Modifier, values: List<Float?>, chart: ComparisonChart, onClick: () -> Unit) {
    val colors = chartColors(chart)

    // The whole row width is the tap target, and there is no ripple because indication is null.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onClick() }
    ) {
        Column {
            // Each bar is |value| × dpPerUnit wide with a 1dp minimum, so small non-zero values
            // stay visible, while a null value gets 0dp. values has two entries, one for each
            // colour.
            values.forEachIndexed { index, value ->
                val barWidth = value?.let { abs(it * chartParams.dpPerUnit).dp.coerceAtLeast(1.dp) } ?: 0.dp
                // Negative bars end at the zero line and positive ones start there. With zero at
                // 240dp, a value of -5 at 8dp per unit gives a 40dp bar starting at 200dp.
                val offset = if (value != null && value < 0f) {
                    chartParams.zeroOffset - barWidth
                } else {
                    chartParams.zeroOffset
                }
                // Negative bars are rounded on the left, positive ones on the right
                val shape = if (value != null && value < 0f) {
                    RoundedCornerShape(4.dp, 0.dp, 0.dp, 4.dp)
                } else {
                    RoundedCornerShape(0.dp, 4.dp, 4.dp, 0.dp)
                }
                // The start is clamped because Compose padding rejects negative values, which a
                // negative bar longer than zeroOffset would give.
                Box(
                    modifier = Modifier
                        .padding(start = offset.coerceAtLeast(0.dp))
                        .size(barWidth, 8.dp)
                        .background(colors[index], shape)
                )
            }
        }
    }
}

/**
 * Shows the legend for both series, and when list is given, each series' value in bar order.
 */
@Composable
fun ChartValues(chart: ComparisonChart, list: List<Float?>?, modifier: Modifier = Modifier) {
    // Recomputed only when chart changes; a missing series gets an empty label.
    val labels = remember(chart) { listOf(chart.isinValue?.label ?: "", chart.category?.label ?: "") }
    val colors = chartColors(chart)

    Column(modifier) {
        labels.forEachIndexed{ index, label -> PerformanceLabel(color = colors[index], label = label, value = list?.get(index)) }
    }
}

/**
 * The labels sit right-aligned in a row labelInterval × (labels - 1) + 6dp wide, e.g. 80 × 4 + 6 =
 * 326dp, and SpaceBetween spreads them evenly across it.
 */
@Composable
fun YAxisLabels(chartParams: BarChartParameters, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .width(chartParams.labelInterval * (chartParams.labels.size - 1) + 6.dp)
                .align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            for (label in chartParams.labels) {
                Text(text = label, modifier = Modifier, style = MaterialTheme.typography.caption)
            }
        }
    }

}

/**
 * Places one key name beside each bar pair; the 18dp bottom padding matches BarRow so the names
 * stay in line with their bars.
 */
@Composable
fun LabelRow(labels: List<String?>, labelInterval: Int, modifier: Modifier = Modifier, selectedIndex: Int?) {
    Column(modifier = modifier) {
        labels.forEachIndexed { i, label ->
            var labelModifier: Modifier = Modifier
                .padding(bottom = 18.dp)
                .height(barSpacing * labelInterval)
            if (selectedIndex != i && selectedIndex != null) {
                labelModifier = labelModifier.alpha(0.3f)
            }
            Text(text = label.toString(), modifier = labelModifier, color = MaterialTheme.colors.onSurface, fontSize = 12.sp)
        }
    }
}

/**
 * Index 0 is isinValue and index 1 is category; a series without a hex colour uses the theme's
 * default bar colour.
 */
@Composable
fun chartColors(chart: ComparisonChart): List<Color> = listOf(
    chart.isinValue?.color?.let { colorFromHex(it) } ?: MaterialTheme.colors.chartBarDefault,
    chart.category?.color?.let { colorFromHex(it) } ?: MaterialTheme.colors.chartBarDefault
)
