/*
 * Renders a titled card with a legend, a value axis, a bar chart and a label row from one
 * PrileLin. renderCard stacks the title, renderLegend and renderWidget, and renderWidget places
 * the min/mid/max column beside renderBar with renderLabels underneath. renderBar maps each value
 * to dp from the string bounds and the measured chart height, drawing bars up or down from a
 * dashed zero line. The first property's values set the number of bar groups and labels, and
 * propertyColors gives legend and bars the same colour per key. Measured sizes are 0dp on the
 * first pass and the real layout comes after recomposition.
 */
package nortefen.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import app.ui.components.WidgetCard
import app.ui.components.WidgetTitle
import app.nortefen.model.DynamicValueType
import utils.replaceIf
import kotlin.math.abs

// Рендеринг столбчатых диаграмм
@Composable
private fun renderBar(modifier: Modifier, widget: PrileLin) {
    // Starts at 0.dp until the first layout pass. onPositioned then stores the measured height,
    // which triggers recomposition with real sizes.
    val density = LocalDensity.current
    val chartWidth = remember { mutableStateOf(0.dp) }

    val width = chartWidth.value
    // Положение нулевой линии от верхнего края диаграммы
    val zeroLinePosition = remember(width, widget.maxValue, widget.minValue) {
        // A null bound counts as 0f, and a bound that is not numeric makes toFloat throw
        // NumberFormatException.
        val maxValue = widget.maxValue?.toFloat() ?: 0f
        val minValue = widget.minValue?.toFloat() ?: 0f
        // For max 100, min -50 and a measured height of 150dp, range is 150 and the zero line sits
        // (150 - 50) * 150 / 150 = 100dp from the top.
        val range = maxValue - minValue
        (range - abs(minValue)) * width.value / range
    }
    // Положительные столбцы смещаются на свой отступ, отрицательные начинаются от нулевой линии
    val barTopOffset = remember(zeroLinePosition.dp) {
        { value: Float, offset: Dp -> if (value >= 0f) offset else zeroLinePosition.dp }
    }
    // Keyed on the state holder and density, so the same callback instance is reused across
    // recompositions.
    val onPositioned: (LayoutCoordinates) -> Unit = remember(chartWidth, density) {
        { coordinates ->
            chartWidth.value = with(density) { coordinates.size.height.toDp() }
        }
    }

    Box(modifier = modifier.onGloballyPositioned(onPositioned)) {
        // The 1dp dashed line at this y offset marks value 0, and the Box stacks the bar Row,
        // emitted later, on top of it.
        drawDashedLine(modifier = Modifier.offset(y = zeroLinePosition.dp))
        Row {
            // renderWidget only calls renderBar once the first property has a first value, so
            // first() finds an element here.
            val count = widget.properties.first().values?.size ?: 0
            val properties = widget.properties
            val size = properties.size
            (0 until count).forEachIndexed { index, _ ->
                (0 until size).forEachIndexed { propertyIndex, _ ->
                    val item = properties[propertyIndex]
                    // Each group holds one bar per property at the same index, in property order;
                    // a null value gives 0f, but every property needs at least count values for
                    // get to succeed.
                    val rawValue = item.values?.get(index)?.value?.toFloat() ?: 0f
                    // IsZeroPredicate matches exactly 0f and FixedFractionProvider returns 0.2f
                    // for any input; both are handed to replaceIf with the raw value.
                    val value = replaceIf(rawValue, IsZeroPredicate, FixedFractionProvider)
                    val barWidthPx = chartWidth.value
                    // Recomputed when the measured size, the value or the bounds change.
                    val barOffset = remember(barWidthPx, value, widget.maxValue, widget.minValue, zeroLinePosition) {
                        val maxValue = widget.maxValue?.toFloat() ?: 0f
                        val minValue = widget.minValue?.toFloat() ?: 0f
                        val range = maxValue - minValue
                        when (value > 0f) {
                            true -> (maxValue - value) * barWidthPx.value / range
                            false -> (abs(value) + maxValue) * barWidthPx.value / range - zeroLinePosition
                        }
                    }
                    // In that example the positive bar is 100 - 60 = 40dp tall and the negative
                    // one 20dp; a value of exactly 0 takes the negative formula and comes out 0dp
                    // tall.
                    val height = if (value > 0f) zeroLinePosition - barOffset else barOffset
                    // Unknown keys fall back to Color.Unspecified; renderLegend reads the same
                    // map, so bars and legend match per key.
                    val color = propertyColors[item.key] ?: Color.Unspecified
                    // Offset follows size, so the bar's box and its background move down together;
                    // SignColorSelector rounds the end facing away from the zero line.
                    Box(modifier = Modifier
                        .size(barWidth, height.dp)
                        .offset(y = barTopOffset(value, barOffset.dp))
                        .background(color, SignColorSelector(value)))
                }
                // Weighted spacers between groups spread them across the full row width, with none
                // after the last group.
                if (index < count - 1) {
                    Spacer(modifier = Modifier.weight(1f))
                }
                // Inside this loop index is always below count, so every group, the last included,
                // is followed by an 8dp gap.
                if (index < count) {
                    Spacer(modifier = Modifier.padding(start = 8.dp))
                }
            }
        }
    }
}

/** Полоса цветовой дифференциации */
private val propertyColors = mapOf(
    "netIncome" to Color(0xFF8B2AF3),
    "revenue" to Color(0xFFF06706),
    "operatingRevenue" to Color(0xFF1B64F5)
)

/**
 * The fixed chartHeight is shared between the bar area and the label row below it.
 */
@Composable
fun renderCard(modifier: Modifier, prileLin: PrileLin) {
    WidgetCard(modifier.fillMaxWidth()) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)) {
            WidgetTitle(text = prileLin.title ?: "")
            renderLegend(modifier = Modifier.padding(top = 24.dp, bottom = 40.dp), prileLin.properties)
            renderWidget(modifier = Modifier
                .fillMaxWidth()
                .height(chartHeight), prileLin)
        }
    }
}

@Composable
private fun renderLabels(modifier: Modifier, properties: List<DynamicProperty>) {
    Row(modifier = modifier) {
        // Labels come only from the first property's values; first() throws on an empty list, and
        // this runs even when the bars are hidden.
        val labels = properties.first().values
        labels?.forEachIndexed { index, property ->
            Text(
                text = property.label ?: "",
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.caption
            )
            // Weighted spacers between labels follow the same spacing as the bar groups, so each
            // label sits roughly under its group.
            if (index < labels.size - 1) {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

@Composable
private fun drawDashedLine(modifier: Modifier) {
    // Remembered so the 10px-on, 10px-off dash pattern is built once rather than on every
    // recomposition.
    val pathEffectDp = remember { PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f) }
    val color = MaterialTheme.colors.onSurface
    Canvas(modifier = modifier
        .fillMaxWidth()
        .height(1.dp)) {
        // Drawn along y = 0 of a 1dp-tall canvas, so the caller's y offset decides where the line
        // appears.
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            pathEffect = pathEffectDp
        )
    }
}

@Composable
private fun renderValues(modifier: Modifier, maxValue: String, midValue: String, minValue: String) {
    // With full height and equal-weight spacers, max sits at the top, mid in the middle and min at
    // the bottom, lining up with the bar area's extremes.
    Column(modifier = modifier) {
        Text(text = maxValue, style = MaterialTheme.typography.caption)
        Spacer(modifier = Modifier.weight(1f))

        Text(text = midValue, style = MaterialTheme.typography.caption)
        Spacer(modifier = Modifier.weight(1f))

        Text(text = minValue, style = MaterialTheme.typography.caption)
    }
}

/** Высота диаграммы */
private val chartHeight = 216.dp

/** Ширина барной диаграммы */
private val barWidth: Dp = 8.dp

@Composable
private fun renderWidget(modifier: Modifier, widget: PrileLin) {
    val density = LocalDensity.current
    // Holds the measured width of the value column so the labels can be indented to match; it is
    // 0dp until the first layout pass.
    val valuesWidthDp = remember { mutableStateOf(0.dp) }

    Column(modifier = modifier) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .padding(bottom = 8.dp)) {
            val onPositioned: (LayoutCoordinates) -> Unit = remember(valuesWidthDp, density) {
                { layoutCoordinates ->
                    valuesWidthDp.value = density.run { layoutCoordinates.size.width.toDp() }
                }
            }
            renderValues(modifier = Modifier
                    .fillMaxHeight()
                    .onGloballyPositioned(onPositioned)
                    .padding(end = 12.dp),
                         maxValue = widget.maxValue ?: "",
                         midValue = widget.midValue ?: "",
                         minValue = widget.minValue ?: "")
            // Диаграмма не строится, если все границы нулевые или первое значение скрыто
            val showBar = if (widget.minValue != "0" || widget.maxValue != "0") {
                // Bars show unless both bounds are the literal "0", and a null bound differs from
                // "0"; even then the first property needs a first value whose type is not HIDDEN,
                // and a missing list or value falls to true and hides the chart.
                !(widget.properties.firstOrNull()?.values?.firstOrNull()
                    ?.let { it.type == DynamicValueType.HIDDEN } ?: true)
            } else {
                false
            }
            if (showBar) {
                renderBar(modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f), widget)
            }
        }
        // Indented by the measured value-column width, so the first label starts where the bars
        // start.
        renderLabels(modifier = Modifier
            .fillMaxWidth()
            .padding(start = valuesWidthDp.value, top = 16.dp), widget.properties)
    }
}

/** Расчет константной доли от видимой
 */
object FixedFractionProvider : (Float) -> Float {
    /**
     * Ignores its argument and always returns 0.2f.
     */
    override fun invoke(value: Float) = 0.2f
}

/** Радиусы углов с константными значениями
*/
private val topCornerRadius = RoundedCornerShape(topStart = 50.dp, topEnd = 50.dp)

/** Радиусы углов с константными значениями
 */
private val bottomCornerRadius = RoundedCornerShape(bottomEnd = 50.dp, bottomStart = 50.dp)

/** Выбор радиуса углов в зависимости от знака значения
 */
object SignColorSelector : (Float) -> Shape {
    // Picks a corner shape by sign: zero and positive values round the top corners, negative
    // values the bottom ones.
    override fun invoke(value: Float): Shape = when {
        (value >= 0) -> topCornerRadius
        else -> bottomCornerRadius
    }
}

/** Проверка на ноль
 */
object IsZeroPredicate : (Float) -> Boolean {
    /**
     * Exact float comparison, so only 0f and -0f match and tiny non-zero values do not.
     */
    override fun invoke(value: Float) = (value == 0f)
}

/**
 * Adds one entry per property in list order: a 20x4dp pill in the key's colour above its bold
 * label; each entry's 8dp end padding adds to the 16dp spacing between entries.
 */
@Composable
internal fun renderLegend(modifier: Modifier, values: List<DynamicProperty>) {
    Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
        for (item in values) {
            Column(modifier = Modifier.padding(end = 8.dp)) {
                val color = propertyColors[item.key] ?: Color.Unspecified
                Box(modifier = Modifier
                    .size(20.dp, 4.dp)
                    .background(color, CircleShape))

                Text(
                    text = item.label ?: "",
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}
