package nortefen.ui

import androidx.compose.animation.VectorConverter
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import androidx.compose.material.ContentAlpha
import app.ui.components.Card as ClickableCard
import app.ui.components.LabelText
import kotlinx.coroutines.launch
import theme.buyColor
import theme.holdColor
import theme.percentTextColor
import theme.secondaryTextColor
import theme.sellColor
import theme.trackColor

private val spacing = 8.dp

@Composable
@Suppress("LongParameterList", "LongMethod", "MagicNumber")
private fun PieChart(modifier: Modifier, label: String, properties: List<DynamicProperty>) {
    val localDensity = LocalDensity.current
    // Stays 0.dp until onGloballyPositioned reports the measured width, so the circles and arc are
    // zero-sized on the first frame and appear after the recomposition.
    var width: Dp by remember { mutableStateOf(0.dp) }
    val strokeWidth = with(localDensity) { 16.dp.toPx() }
    val property = properties.find { it.name == label }

    // Draws nothing when no property has this name or its value isn't numeric.
    if (property != null && property.value.toFloatOrNull() != null) {
        val percent = property.value.toFloat()
        val color = recommendationColor(label)
        // Remembered, so a new selection animates from the current sweep rather than from 0.
        val animatedPercent = remember { Animatable(0f) }
        val animatedColor = remember { Animatable(Color.Transparent, Color.VectorConverter(ColorSpaces.Srgb)) }
        // Restarts, cancelling any running animation, whenever the selected percent or colour
        // changes. For example, 25 becomes a 90 degree sweep, with both animations running in
        // parallel over 650 ms.
        LaunchedEffect(percent, color) {
            // Percentage is turned into a sweep angle in degrees
            launch { animatedPercent.animateTo(percent * 360 / 100, tween(650)) }
            launch { animatedColor.animateTo(color, tween(650)) }
        }

        Box(
            modifier = modifier
                .fillMaxSize(0.8F)
                .onGloballyPositioned { coordinates ->
                    width = with(localDensity) { coordinates.size.width.toDp() }
                },
            contentAlignment = Alignment.Center
        ) {
            // Children draw in order: the track disc, then the inner disc covering its centre to
            // leave a ring, then the arc, then the text on top.
            Box(
                modifier = Modifier
                    .size(width)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.trackColor.copy(0.2F))
            )
            Box(
                modifier = Modifier
                    .size(width * 0.76f)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surface)
            )
            // Every size here is a fraction of the measured width. With width 100dp the track disc
            // has radius 50dp, the inner disc 38dp, and the arc is stroked on a circle of radius
            // 44.5dp, inside the ring they leave.
            Canvas(modifier = Modifier.size(width * 0.89f)) {
                // A start angle of -90 puts the arc's start at the top, and it grows clockwise.
                drawArc(
                    color = animatedColor.value,
                    startAngle = -90F,
                    sweepAngle = animatedPercent.value,
                    useCenter = false,
                    style = Stroke(strokeWidth, cap = StrokeCap.Round)
                )
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    property.label ?: "",
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.titleLarge
                )
                // Shows the raw value string, so it appears as received rather than as the parsed
                // float.
                Text(
                    text = property.value + "%",
                    color = percentTextColor(MaterialTheme.colorScheme),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

@Composable
@Suppress("MagicNumber")
internal fun PrileLinDetails(modifier: Modifier, prileLin: PrileLin) {
    ClickableCard(
        modifier = modifier,
        content = {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                LabelText(text = prileLin.label ?: "")
                Text(
                    modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                    text = prileLin.value ?: "",
                    color = secondaryTextColor(MaterialTheme.colorScheme),
                    style = MaterialTheme.typography.bodySmall
                )
                PieChartSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(160.dp),
                    properties = prileLin.properties
                )
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = prileLin.header ?: "",
                    color = secondaryTextColor(MaterialTheme.colorScheme),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    )
}

@Composable
internal fun PropertyList(
    modifier: Modifier,
    label: String,
    properties: List<DynamicProperty>,
    onSelect: (String) -> Unit
) {
    Column(modifier = modifier) {
        // The first row gets no top padding, so spacing only falls between rows. A property with a
        // null name reports "" when tapped.
        properties.forEachIndexed { index, it ->
            RecommendationRow(
                modifier = Modifier.padding(top = if (index > 0) 12.dp else 0.dp),
                it.name ?: "",
                it.label ?: "",
                it.value,
                selected = it.name.equals(label),
                onClick = onSelect
            )
        }
    }
}

@Composable
@Suppress("MagicNumber")
internal fun RecommendationRow(
    modifier: Modifier,
    name: String,
    label: String,
    value: String,
    selected: Boolean,
    onClick: (String) -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The indication is null, so this alpha change is the only visual feedback for a press.
    val alpha = if (interactionSource.collectIsPressedAsState().value) ContentAlpha.medium else ContentAlpha.high
    Column(
        modifier = modifier.clickable(interactionSource = interactionSource, indication = null) { onClick(name) }
    ) {
        Text(
            text = stringResource(R.string.asset_details_analyst_recommendation, label, value),
            color = (if (selected) MaterialTheme.colorScheme.onBackground else secondaryTextColor(MaterialTheme.colorScheme))
                .copy(alpha = alpha),
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            style = MaterialTheme.typography.bodySmall
        )
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
        ) {
            // The faint full-width track sits under the coloured bar.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(spacing)
                .background(MaterialTheme.colorScheme.trackColor.copy(0.2F), CircleShape))
            val percent = value.toFloatOrNull()
            // The bar is left out for non-numeric values. A value of 40 fills 40% of the row.
            if (percent != null) {
                Box(modifier = Modifier
                    .fillMaxWidth(percent.div(100f))
                    .height(spacing)
                    .background(recommendationColor(name).copy(alpha = alpha), CircleShape))
            }
        }
    }
}

@Composable
@Suppress("MagicNumber")
internal fun PieChartSection(modifier: Modifier, properties: List<DynamicProperty>) {
    // Initially selects the property with the highest value
    var selectedProperty by remember {
        // Non-numeric values count as 0, and ties keep the first property. An empty list gives "",
        // which matches no property, so no chart is drawn. The remember has no key, so the
        // selection is kept when properties change.
        val property = properties.maxByOrNull { it.value.toFloatOrNull() ?: 0F }
        mutableStateOf(property?.name ?: "")
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PieChart(
            modifier = Modifier
                .weight(0.4F)
                .fillMaxHeight(),
            selectedProperty,
            properties
        )
        PropertyList(
            modifier = Modifier
                .weight(0.6F)
                .padding(start = 16.dp),
            selectedProperty,
            properties,
            onSelect = { selectedProperty = it }
        )
    }
}

@Composable
@Suppress("MagicNumber")
private fun recommendationColor(label: String): Color {
    // Labels match exactly and are case-sensitive. Any other name falls back to the default
    // colour.
    return when (label) {
        "buy" -> buyColor(MaterialTheme.colorScheme)
        "sell" -> sellColor(MaterialTheme.colorScheme)
        "hold" -> MaterialTheme.colorScheme.holdColor
        else -> Color.Unspecified
    }
}
