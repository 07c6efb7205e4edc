/*
 * Draws a horizontal grouped bar chart from a PrileLin. Each label in the first property's nested
 * list becomes a row, and each row holds one colored bar per property. ChartWidget builds the rows
 * and waits until the bar area's width is measured. It then derives an axis that includes zero and
 * hands the resulting ChartValues to BarRow, AxisLabels and the grid drawing, so bars, ticks and
 * lines share one scale. Tapping a row stores its index, fades the other rows and shows that row's
 * values in the legend drawn by ValueRows.
 */
package nortefen.ui

import nortefen.ui.BarChartParameters as ChartValues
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import app.ui.components.SectionHeader
import app.ui.components.TextLinkButton
import app.ui.components.WidgetCard
import extensions.faded
import formatting.formatAxisLabel
import formatting.formatDecimals
import theme.chartDefault
import theme.colorFromHex
import theme.gridLine
import theme.negative
import theme.positive
import theme.textSecondary
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Height of each property's slot in a row label, equal to the 8dp bar height used in BarRow, so a
 * label spans its whole bar group.
 */
val itemSpacing = 8.dp

@Composable
fun ChartWidget(modifier: Modifier = Modifier, prileLin: PrileLin) {
    // When false, only the first five labels are charted.
    var isExpanded by remember { mutableStateOf(false) }
    // Index into rowsList of the tapped row, or null when nothing is selected.
    var selectedIndex by remember { mutableStateOf<Int?>(null) }
    // Row labels come only from the first property, so properties must hold at least one entry. If
    // that property's nested list is null, the chart has no rows. A property with no entry for a
    // label gets null in that row.
    val labels = prileLin.properties[0].nested
        ?.map { it.label }
        ?.let { if (isExpanded) it else it.take(5) }
        ?: emptyList()
    // One row per label, holding the value of every property for that label.
    val rowsList = labels.map { label ->
        prileLin.properties.map { property ->
            property.nested
                ?.firstOrNull { it.label == label }
                ?.value
                ?.toFloat()
        }
    }.toList()
    // Number of bars per row; XAxisLabels uses it to size each label to its bar group.
    val cols = prileLin.properties.size
    Column(modifier) {
        SectionHeader(Modifier.padding(bottom = 16.dp), prileLin.header ?: "")
        WidgetCard(Modifier) {
            Column(Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp)) {
                // Stays unspecified until the first draw pass measures the bar area.
                var chartWidth by remember { mutableStateOf(Dp.Unspecified) }
                // Before the width is measured, a placeholder scale with no axis labels is used
                // and no bars are drawn. The first draw stores the width, which recomposes the
                // chart with the real scale.
                val chartValues = if (chartWidth == Dp.Unspecified) {
                    ChartValues(1f, 168.dp, emptyList(), 1.dp)
                } else {
                    // If there are no non-null values, both extremes stay inverted and the
                    // clamping below turns the range into 0..0.
                    var minValue = Float.MAX_VALUE
                    var maxValue = -Float.MAX_VALUE
                    for (row in rowsList) {
                        for (value in row.filterNotNull()) {
                            if (value < minValue) {
                                minValue = value
                            }
                            if (value > maxValue) {
                                maxValue = value
                            }
                        }
                    }
                    // Zero is always inside the axis so every bar can start at the zero line.
                    val lower = min(minValue, 0f)
                    val upper = max(maxValue, 0f)
                    // Picks a round step so that the axis has about six intervals.
                    val roughStep = (upper - lower) / 6
                    // Example: values -12 and 30 give a range of 42, a rough step of 7 and a step
                    // of 10.
                    val step = when {
                        roughStep < 1f -> 1
                        roughStep < 5f -> 5
                        roughStep < 10f -> 10
                        roughStep < 15f -> 15
                        roughStep < 25f -> 25
                        roughStep < 50f -> 50
                        roughStep < 100f -> 100
                        else -> 500
                    }
                    val stepFloat = step.toFloat()
                    // Continuing the example, ceil(1.2) gives 2 negative steps and ceil(3) gives 3
                    // positive steps, so the ticks run from -20 to 30. When there are no negative
                    // steps, at least one positive step is kept, so an all-empty chart still shows
                    // the ticks 0 and 1.
                    val negativeSteps = ceil(abs(lower / stepFloat)).toInt()
                    val positiveSteps = max(ceil(upper / stepFloat).toInt(), if (negativeSteps == 0) 1 else 0)
                    val stepCount = negativeSteps + positiveSteps + 1
                    val axisLabels = ArrayList<String>()
                    // Labels are added from the most negative upward, so index 0 is the leftmost
                    // tick.
                    for (i in negativeSteps downTo 1) {
                        axisLabels.add((-i * step).toString())
                    }
                    axisLabels.add("0")
                    for (i in 1..positiveSteps) {
                        axisLabels.add((i * step).toString())
                    }
                    // With a width of 300dp and ticks -20..30, this is 300/50 = 6dp per unit. That
                    // puts zero at 2*10*6 = 120dp and spaces the ticks 60dp apart.
                    val dpPerUnit = chartWidth.value / ((stepCount - 1) * step)
                    val zeroOffset = (negativeSteps * step * dpPerUnit).dp
                    ChartValues(
                        dpPerUnit,
                        zeroOffset,
                        axisLabels.map { formatAxisLabel(it, false, 2) },
                        (stepFloat * dpPerUnit).dp,
                    )
                }
                // With no selection every value passed is null, so the legend shows only swatches
                // and labels.
                ValueRows(
                    prileLin,
                    selectedIndex?.let { rowsList[it] },
                    Modifier.padding(bottom = 24.dp),
                )
                Row(Modifier.minimumInteractiveComponentSize()) {
                    // The per-label height and the 18dp bottom padding in XAxisLabels mirror
                    // BarRow, so each label lines up with its bar group.
                    XAxisLabels(labels, cols, Modifier.padding(end = 8.dp), selectedIndex)
                    val gridColor = MaterialTheme.colorScheme.gridLine
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .drawBehind {
                                // The measured width drives the scale of the bars.
                                val measuredWidth = size.width.toDp()
                                // Writing only on a change keeps later draws from touching state.
                                // The first write triggers the recomposition that replaces the
                                // placeholder scale.
                                if (chartWidth != measuredWidth) {
                                    chartWidth = measuredWidth
                                }
                                // Draws one vertical line per tick at stepWidth intervals from the
                                // left edge. The placeholder has no labels, so no lines are drawn
                                // before measuring.
                                for (index in chartValues.axisLabels.indices) {
                                    val x = (chartValues.stepWidth * index).toPx()
                                    drawLine(gridColor, Offset(x, 0f), Offset(x, size.height))
                                }
                            },
                    ) {
                        if (chartWidth != Dp.Unspecified) {
                            rowsList.forEachIndexed { i, values ->
                                var barModifier: Modifier = Modifier.padding(bottom = 18.dp)
                                // Fades every row other than the selected one, and fades none
                                // while nothing is selected.
                                if ((selectedIndex == null || selectedIndex != i) && selectedIndex != null) {
                                    barModifier = barModifier.faded(0.3f)
                                }
                                BarRow(chartValues, barModifier, values, prileLin) {
                                    selectedIndex = i
                                }
                            }
                        }
                    }
                }
                // Tick labels sit below the chart and use the same stepWidth as the grid lines.
                AxisLabels(chartValues, Modifier)
                // The toggle appears only when the full list has more rows than the five shown
                // when collapsed.
                if ((prileLin.properties[0].nested?.size ?: 0) > 5) {
                    val text = stringResource(
                        if (isExpanded) {
                            R.string.asset_details_chart_show_less
                        } else {
                            R.string.asset_details_chart_show_more
                        },
                    )
                    // The selection is cleared on each toggle, so selectedIndex never points past
                    // rowsList after collapsing.
                    TextLinkButton(
                        Modifier.padding(top = 8.dp),
                        text,
                        onClick = {
                            isExpanded = !isExpanded
                            selectedIndex = null
                        },
                    )
                }
            }
        }
    }
}

/**
 * A legend entry made of a color swatch, then the value as a percentage when one is present, then
 * the property's label.
 */
@Composable
fun ValueLabelRow(color: Color, label: String, value: Float?) {
    Row {
        Box(
            Modifier
                .size(16.dp, 4.dp)
                .background(color, MaterialTheme.shapes.extraSmall)
                .align(Alignment.CenterVertically),
        )
        // The value slides in and out as a row is selected or deselected.
        AnimatedVisibility(visible = value != null) {
            // A null value animates toward 0 while hiding. The color follows the animated value,
            // so it can switch between negative and positive partway through the animation.
            val animatedValue by animateFloatAsState(value ?: 0f, label = "")
            Text(
                text = formatDecimals(animatedValue.toString(), 2, 1) + "%",
                modifier = Modifier.padding(start = 4.dp),
                color = if (animatedValue < 0f) {
                    MaterialTheme.colorScheme.negative
                } else {
                    MaterialTheme.colorScheme.positive
                },
                fontSize = 12.sp,
                fontWeight = FontWeight.W600,
            )
        }
        Text(
            text = label,
            modifier = Modifier.padding(start = 4.dp),
            color = MaterialTheme.colorScheme.textSecondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.W600,
        )
    }
}

/**
 * Draws one label's group as a stack of 8dp-high bars in property order, and reports a tap
 * anywhere on the row without a ripple.
 */
@Composable
fun BarRow(
    chartValues: ChartValues,
    modifier: Modifier = Modifier,
    values: List<Float?>,
    widget: PrileLin,
    onClick: () -> Unit,
) {
    val colors = resolveBarColors(widget)
    Row(
        modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() },
            ),
    ) {
        Column {
            for (index in 0 until values.size) {
                val value = values[index]
                // colors and values are both indexed by property, so they must have the same
                // length.
                val color = colors[index]
                // A null value draws nothing. Any other value, including zero, gets at least 1dp
                // so it stays visible; for example, 30 at 6dp per unit is 180dp wide.
                val size = if (value == null) {
                    0.dp
                } else {
                    abs(value * chartValues.dpPerUnit).dp.coerceAtLeast(1.dp)
                }
                // Negative bars grow to the left of the zero line, positive ones to the right.
                val start = if (value != null && value < 0f) chartValues.zeroOffset - size else chartValues.zeroOffset
                // Only the end facing away from the zero line is rounded.
                val shape = if (value != null && value < 0f) {
                    RoundedCornerShape(4.dp, 0.dp, 0.dp, 4.dp)
                } else {
                    RoundedCornerShape(0.dp, 4.dp, 4.dp, 0.dp)
                }
                // With zero at 120dp, a value of -12 at 6dp per unit is 72dp wide and starts at
                // 48dp. The start is clamped at 0, so the padding is never negative.
                Box(
                    Modifier
                        .padding(start = start.coerceAtLeast(0.dp))
                        .size(size, 8.dp)
                        .background(color, shape),
                )
            }
        }
    }
}

/**
 * Legend listing every property. values is one rowsList entry, or null, indexed by property like
 * the labels and colors.
 */
@Composable
fun ValueRows(
    widget: PrileLin,
    values: List<Float?>?,
    modifier: Modifier = Modifier,
) {
    // Recomputed only when a different widget is passed; a missing label shows as empty text.
    val labels = remember(widget) {
        widget.properties.map { it.label ?: "" }
    }
    val colors = resolveBarColors(widget)
    Column(modifier) {
        for (index in 0 until labels.size) {
            ValueLabelRow(colors[index], labels[index], values?.get(index))
        }
    }
}

/**
 * Spreads the tick labels over the span the grid lines cover, right-aligned with the bar area.
 * SpaceBetween puts the first and last labels at the two ends.
 */
@Composable
fun AxisLabels(
    chartValues: ChartValues,
    modifier: Modifier = Modifier,
) {
    Box(modifier.fillMaxWidth()) {
        Row(
            Modifier
                .width(chartValues.stepWidth * (chartValues.axisLabels.size - 1) + 6.dp)
                .align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            for (label in chartValues.axisLabels) {
                Text(label, Modifier, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * Column of row labels, each as tall as its bar group and faded like its row when another row is
 * selected.
 */
@Composable
fun XAxisLabels(
    labels: List<String?>,
    colsCount: Int,
    modifier: Modifier = Modifier,
    selectedIndex: Int?,
) {
    Column(modifier) {
        labels.forEachIndexed { index, label ->
            val color = MaterialTheme.colorScheme.onBackground
            var labelModifier = Modifier
                .padding(bottom = 18.dp)
                .height(itemSpacing * colsCount)
            if ((selectedIndex == null || selectedIndex != index) && selectedIndex != null) {
                labelModifier = labelModifier.faded(0.3f)
            }
            Text(label.toString(), labelModifier, color = color, fontSize = 12.sp)
        }
    }
}

/**
 * Returns one color per property, in property order: the property's hex color when present,
 * otherwise the theme's chart default. Indexes line up with the rowsList values and the ValueRows
 * labels.
 */
@Composable
fun resolveBarColors(widget: PrileLin): ArrayList<Color> =
    widget.properties.mapTo(ArrayList(widget.properties.size)) { property ->
        property.color?.let { colorFromHex(it) } ?: MaterialTheme.colorScheme.chartDefault
    }
