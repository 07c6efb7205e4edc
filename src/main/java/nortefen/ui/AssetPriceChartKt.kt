/*
 * Draws an analyst price-target widget: a card with a title, a header, a vertical price-range
 * chart beside high, average and low labels, and a footer. AssetPriceWidget reads the current
 * price from a Hilt view model and passes it, with the PrileLin data, to AssetPriceContent, which
 * hands the price and the PrileLin properties to AnalystPriceSection. The high, average and low
 * targets are picked from the properties by name and parsed to floats. PriceRangeBar places those
 * targets and the price on one vertical scale, then stacks filled bands, dashed lines and markers
 * on it. Each drawing composable rebuilds that scale from the max and min it is given, so they
 * line up only when they receive the same values.
 */
package nortefen.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.presentation.core.ObserveLifeCycle
import app.ui.components.WidgetCard
import app.ui.components.WidgetTitle
import app.ui.components.cardCornerRadius as widgetCardCornerRadius
import theme.priceRangeNegative
import theme.priceRangeNeutral
import theme.priceRangePositive
import theme.priceRangePositiveArea
import theme.secondaryText
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import com.bralatro.mobile.android.invest.presentation.common.nortefen.AssetPriceViewModel
import kotlin.math.max
import kotlin.math.min
import money.Money
import presentation.util.formatAmount

/**
 * Draws a 16dp marker: a solid dot of radius 2.5dp inside a ring. The ring's radius is 8dp less
 * half the stroke width, so its outer edge lands exactly on the box's 8dp half-width and is not
 * clipped.
 */
@Composable
fun PriceMarkerIcon(modifier: Modifier) {
    val color = MaterialTheme.colorScheme.onSurface
    Canvas(
        modifier = modifier.size(16.dp),
    ) {
        val strokeWidth = 1.dp.toPx()

        drawCircle(color = color, radius = 2.5.dp.toPx())
        val stroke = Stroke(width = strokeWidth, cap = StrokeCap.Round)
        drawCircle(
            color = color,
            radius = 8.dp.toPx() - strokeWidth / 2,
            style = stroke,
        )
    }
}

/**
 * Draws one dashed straight line on the same scale as PriceRangeBar, from the price at the left (x
 * = 5px) to a target value at the right edge; width and height are in pixels.
 */
@Composable
fun DashedTrendLine(
    color: Color,
    width: Float,
    height: Float,
    actualValue: Float,
    targetValue: Float,
    maxValue: Float,
    minValue: Float,
) {
    // Callers pass a minValue already at or below actualValue, so this equals maxValue - minValue.
    // A zero range would divide by zero in normalize; PriceRangeBar checks for that before
    // drawing.
    val range = maxValue - min(actualValue, minValue)

    // Maps a value to its fraction of the height, measured from the top
    val normalize = remember(minValue, range) { { value: Float -> 1 - (value - minValue) / range } }

    // Dashes of 10px separated by 10px gaps, with no phase; remembered so the effect is built once
    // rather than on every recomposition.
    val dashedLine = remember { PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f) }

    Canvas(modifier = Modifier.fillMaxSize()) {
        val pathData = Path()
        pathData.moveTo(5.0f, normalize(actualValue) * height)
        pathData.lineTo(width, normalize(targetValue) * height)

        drawPath(path = pathData, color = color, style = Stroke(width = 1f, pathEffect = dashedLine))
    }
}

/**
 * Two stacked lines of small text, a caption and a value; only the value is tinted onSurface.
 */
@Composable
fun PriceLabel(modifier: Modifier = Modifier, title: String, value: String) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.bodySmall,
        )

        Text(
            text = value,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Overlays bands, dashed lines, a price marker and legend dots in one Box that shares a single
 * vertical scale. With no price, or when every value coincides, it shows an empty Box with the
 * same modifier so the layout keeps its size.
 */
@Composable
fun PriceRangeBar(modifier: Modifier, actualPrice: Money?, properties: List<DynamicProperty>) {
    val density = LocalDensity.current
    // Pixel size of the Box, set by onGloballyPositioned after layout. It starts at 0, so the
    // first frame draws everything collapsed at the top-left, and the state change then recomposes
    // the chart with the real size.
    var parentWidth by remember { mutableStateOf(0f) }
    var parentHeight by remember { mutableStateOf(0f) }

    // A missing price and a missing property both become 0f, so an absent target is placed as if
    // it were a price of 0.
    val actualPriceValue = actualPrice?.amount?.toFloat() ?: 0f
    val high = findHighProperty(properties).parseValue()
    // Worked example: price 100, high 150, average 120 and low 80 give maxValue 150, minValue 80
    // and range 70. normalize maps 150 to 0 (top), 80 to 1 (bottom) and 100 to 1 - 20/70 ≈ 0.71.
    val maxValue = max(actualPriceValue, high)
    val average = findAverageProperty(properties).parseValue()
    val minValue = min(actualPriceValue, findLowProperty(properties).parseValue())
    val low = findLowProperty(properties).parseValue()
    val range = maxValue - min(actualPriceValue, minValue)
    // True when the price is under the top of the scale; only then is the neutral band between the
    // price and the average drawn.
    val isBelowMax = actualPriceValue < maxValue

    // Maps a value to its fraction of the height, measured from the top
    val normalize = remember(minValue, range) { { value: Float -> 1 - (value - minValue) / range } }
    val toDp = remember(density) { { px: Float -> with(density) { px.toDp() } } }

    // The range check keeps normalize from dividing by zero.
    if (range != 0f && actualPrice != null) {
        Box(
            modifier = modifier.onGloballyPositioned { coordinates ->
                parentWidth = coordinates.size.width.toFloat()
                parentHeight = coordinates.size.height.toFloat()
            }
        ) {
            // Box children draw in order, so later bands, lines and markers paint over earlier
            // ones. The label adds 24 to the pixel y before converting to dp, so it sits 24px
            // below the price's point.
            PriceLabel(
                modifier = Modifier.offset(y = toDp(normalize(actualPriceValue) * parentHeight + 24)),
                title = stringResource(id = R.string.asset_details_actual_price),
                value = formatAmount(actualPrice, properties.firstOrNull()?.numberOfDecimals ?: 2) ?: "",
            )

            if (isBelowMax) {
                PriceRangeArea(
                    MaterialTheme.colorScheme.priceRangeNeutral,
                    parentWidth,
                    parentHeight,
                    actualPriceValue,
                    average,
                    actualPriceValue,
                    maxValue,
                    minValue,
                )
            }

            DashedTrendLine(
                MaterialTheme.colorScheme.priceRangePositive,
                parentWidth,
                parentHeight,
                actualPriceValue,
                high,
                maxValue,
                minValue,
            )
            // The positive band runs from high down to the lower of price and average. The
            // negative band below starts at that same edge and runs down to low, so the two share
            // a border.
            PriceRangeArea(
                MaterialTheme.colorScheme.priceRangePositiveArea,
                parentWidth,
                parentHeight,
                actualPriceValue,
                high,
                min(actualPriceValue, average),
                maxValue,
                minValue,
            )
            DashedTrendLine(
                MaterialTheme.colorScheme.priceRangeNeutral,
                parentWidth,
                parentHeight,
                actualPriceValue,
                average,
                maxValue,
                minValue,
            )
            PriceRangeArea(
                MaterialTheme.colorScheme.priceRangeNegative,
                parentWidth,
                parentHeight,
                actualPriceValue,
                min(actualPriceValue, average),
                low,
                maxValue,
                minValue,
            )
            DashedTrendLine(
                MaterialTheme.colorScheme.priceRangeNegative,
                parentWidth,
                parentHeight,
                actualPriceValue,
                low,
                maxValue,
                minValue,
            )

            // The -7.5dp offsets roughly center the 16dp marker on x = 0 and on the price's y.
            PriceMarkerIcon(
                modifier = Modifier.offset(
                    x = (-7.5).dp,
                    y = toDp(normalize(actualPriceValue) * parentHeight) - 7.5.dp,
                ),
            )

            // Each legend dot sits at the right edge, roughly centered on its target's y, in the
            // same color as that target's line.
            ColorLegend(
                modifier = Modifier.offset(
                    x = toDp(parentWidth) - 7.5.dp,
                    y = toDp(normalize(high) * parentHeight) - 7.5.dp,
                ),
                color = MaterialTheme.colorScheme.priceRangePositive,
            )
            ColorLegend(
                modifier = Modifier.offset(
                    x = toDp(parentWidth) - 7.5.dp,
                    y = toDp(normalize(average) * parentHeight) - 7.5.dp,
                ),
                color = MaterialTheme.colorScheme.priceRangeNeutral,
            )
            ColorLegend(
                modifier = Modifier.offset(
                    x = toDp(parentWidth) - 7.5.dp,
                    y = toDp(normalize(low) * parentHeight) - 7.5.dp,
                ),
                color = MaterialTheme.colorScheme.priceRangeNegative,
            )
        }
    } else {
        Box(modifier = modifier)
    }
}

/**
 * A 16dp halo at 20% alpha with a solid 5dp dot centered inside.
 */
@Composable
fun ColorLegend(modifier: Modifier, color: Color) {
    Box(
        modifier = modifier
            .size(16.dp)
            .background(color = color.copy(alpha = 0.2f), shape = CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(5.dp)
                .background(color = color, shape = CircleShape)
        ) {
        }
    }
}

/**
 * Takes the price from the view model's state, collected with lifecycle awareness, and delegates
 * all drawing to AssetPriceContent.
 */
@Composable
fun AssetPriceWidget(modifier: Modifier, prileLin: PrileLin) {
    val vm: AssetPriceViewModel = hiltViewModel<AssetPriceViewModel>()

    vm.ObserveLifeCycle()
    val uiState by vm.uiState.collectAsStateWithLifecycle()

    AssetPriceContent(modifier, uiState.price, prileLin)
}

/**
 * Receives the price directly, so it can be rendered without a view model. A null label, header or
 * footer shows as an empty string.
 */
@Composable
fun AssetPriceContent(
    modifier: Modifier,
    priceMoney: Money?,
    prileLin: PrileLin,
) {
    WidgetCard(
        modifier = modifier,
        shape = RoundedCornerShape(widgetCardCornerRadius()),
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
        ) {
            WidgetTitle(text = prileLin.label ?: "")

            Text(
                text = prileLin.header ?: "",
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                color = MaterialTheme.colorScheme.secondaryText,
                style = MaterialTheme.typography.bodySmall,
            )

            // The fixed 160dp height sets the pixel span that the chart's scale is mapped onto.
            AnalystPriceSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp),
                actualPrice = priceMoney,
                properties = prileLin.properties,
            )

            Text(
                text = prileLin.footer ?: "",
                modifier = Modifier.padding(top = 52.dp),
                color = MaterialTheme.colorScheme.secondaryText,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Fills a band at 25% alpha between the price point on the left and two values on the right edge.
 */
@Composable
fun PriceRangeArea(
    color: Color,
    width: Float,
    height: Float,
    actualValue: Float,
    startValue: Float,
    endValue: Float,
    maxValue: Float,
    minValue: Float,
) {
    val range = maxValue - min(actualValue, minValue)

    // Maps a value to its fraction of the height, measured from the top
    val normalize = remember(minValue, range) { { value: Float -> 1 - (value - minValue) / range } }

    // The draw lambda is remembered against its inputs, so Canvas gets the same lambda until one
    // of them changes. maxValue and minValue reach the key through normalize, which is itself
    // keyed on minValue and range.
    val onDraw: DrawScope.() -> Unit =
        remember(height, normalize, actualValue, width, startValue, endValue, color) {
            {
                // Path: the price at the left (x = 5px), then startValue and endValue on the right
                // edge, then back to the price. This forms a triangle with its vertical side on
                // the right edge, which collapses to a line when start equals end.
                val pathData = Path()
                pathData.moveTo(5.0f, normalize(actualValue) * height)
                pathData.lineTo(width, normalize(startValue) * height)
                pathData.lineTo(width, normalize(endValue) * height)
                pathData.lineTo(5.0f, normalize(actualValue) * height)
                pathData.close()

                drawPath(path = pathData, color = color.copy(alpha = 0.25f), style = Fill)
            }
        }

    Canvas(modifier = Modifier.fillMaxSize(), onDraw = onDraw)
}

/**
 * Equal-weight spacers push high to the top, average to the middle and low to the bottom of the
 * column's full height. Their positions therefore depend only on the height, not on the values
 * drawn in the bar beside them.
 */
@Composable
fun AnalystPriceTargets(
    modifier: Modifier,
    high: String,
    average: String,
    low: String,
) {
    Column(
        modifier = modifier,
    ) {
        PriceLabel(title = stringResource(R.string.asset_details_analyst_price_target_high), value = high)

        Spacer(modifier = Modifier.weight(1f))

        PriceLabel(title = stringResource(R.string.asset_details_analyst_price_target_average), value = average)

        Spacer(modifier = Modifier.weight(1f))

        PriceLabel(title = stringResource(R.string.asset_details_analyst_price_target_low), value = low)
    }
}

@Composable
fun AnalystPriceSection(modifier: Modifier, actualPrice: Money?, properties: List<DynamicProperty>) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The bar takes the width the labels leave over and fills 70% of the row's height,
        // centered vertically.
        PriceRangeBar(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(0.7f),
            actualPrice = actualPrice,
            properties = properties,
        )

        AnalystPriceTargets(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 12.dp),
            high = findHighProperty(properties)?.let { formatPropertyValue(it) } ?: "",
            average = findAverageProperty(properties)?.let { formatPropertyValue(it) } ?: "",
            low = findLowProperty(properties)?.let { formatPropertyValue(it) } ?: "",
        )
    }
}

/**
 * Each lookup returns the first property whose name matches exactly, or null if none does; later
 * duplicates are ignored.
 */
fun findAverageProperty(properties: List<DynamicProperty>): DynamicProperty? =
    properties.firstOrNull { it.name == "average" }

fun findHighProperty(properties: List<DynamicProperty>): DynamicProperty? =
    properties.firstOrNull { it.name == "high" }

fun findLowProperty(properties: List<DynamicProperty>): DynamicProperty? =
    properties.firstOrNull { it.name == "low" }

/**
 * A null receiver or null value yields 0f, so a missing target is read as 0 rather than skipped.
 */
fun DynamicProperty?.parseValue(): Float = this?.value?.toFloat() ?: 0f
