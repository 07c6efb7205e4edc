/*
 * Renders a card of meter rows for a PrileLin. PrileLinList walks the properties and hands each
 * one to PropertyRow, together with the range labels, direction flag and notes that all rows
 * share, replacing nulls with empty strings, true and an empty list. PropertyRow draws the label,
 * a bar whose fill is the value over 100, a color picked from a five-band level, the two range
 * labels and then every note through AssetDetailsNote. Because the notes come from the PrileLin
 * rather than the property, each row repeats the same numbered notes.
 */
package nortefen.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.components.Card
import app.ui.components.LabelText
import theme.meterLightNegative
import theme.meterLightPositive
import theme.meterNeutral
import theme.meterStrongNegative
import theme.meterStrongPositive
import theme.secondaryText
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicNote
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin

/**
 * Property values are read as percentages, so dividing by this maps 0 to 100 onto the 0 to 1
 * progress range.
 */
private const val PERCENT_SCALE = 100f

/**
 * A radius this large rounds the short note boxes into pill shapes.
 */
private val NoteCornerRadius = 100.dp

@Composable
fun PrileLinList(
    modifier: Modifier,
    prileLin: PrileLin,
    onClick: ((String) -> Unit)?
) {
    Card(modifier = modifier) {
        Column(modifier = Modifier.padding(16.dp)) {
            // Only rows after the first get top padding, so the first row sits flush with the
            // card's inner padding.
            prileLin.properties
                .forEachIndexed { index: Int, property: DynamicProperty ->
                    PropertyRow(
                        modifier = Modifier.padding(top = if (index > 0) 12.dp else 0.dp),
                        property = property,
                        rangeStart = prileLin.rangeStartLabel ?: "",
                        rangeEnd = prileLin.rangeEndLabel ?: "",
                        higherIsBetter = prileLin.higherIsBetter ?: true,
                        notes = prileLin.notes ?: emptyList(),
                        onClick = onClick
                    )
                }
        }
    }
}

@Composable
fun PropertyRow(
    modifier: Modifier = Modifier,
    property: DynamicProperty,
    rangeStart: String,
    rangeEnd: String,
    higherIsBetter: Boolean,
    notes: List<DynamicNote>,
    onClick: ((String) -> Unit)?
) {
    Column(modifier = modifier) {
        // A null label shows as an empty string and is passed to the click handler as an empty
        // string too.
        LabelText(
            Modifier.padding(bottom = 12.dp),
            property.label ?: "",
            // The label is only clickable when a click handler is provided
            onClick = if (onClick != null) {
                { onClick(property.label ?: "") }
            } else {
                null
            }
        )
        // Values of zero or below still show a small part of the bar
        val percentage = remember(property.value) {
            (property.value.toFloat() / PERCENT_SCALE).takeIf { it > 0 } ?: 0.05f
        }
        // The value goes through Float to Int, dropping any fraction, so 59.9 becomes 59 and lands
        // in L3 rather than L4; the bar above still uses the unrounded value, giving 0.599.
        val value = property.value.toFloat().toInt()
        val level = remember(value, higherIsBetter) {
            // Bands are half-open, so 20 is L2 and 80 is L5; negative values match none of the
            // ranges and also fall to L5.
            when (value) {
                in 0 until 20 -> MeterLevel.L1
                in 20 until 40 -> MeterLevel.L2
                in 40 until 60 -> MeterLevel.L3
                in 60 until 80 -> MeterLevel.L4
                else -> MeterLevel.L5
            }
        }
        // When higherIsBetter is false the scale is mirrored, so the lowest band gets the strong
        // positive color and the highest the strong negative; L3 is neutral either way.
        val indicatorColor = when (level) {
            MeterLevel.L1 -> if (higherIsBetter) {
                MaterialTheme.colorScheme.meterStrongNegative
            } else {
                MaterialTheme.colorScheme.meterStrongPositive
            }
            MeterLevel.L2 -> if (higherIsBetter) {
                MaterialTheme.colorScheme.meterLightNegative
            } else {
                MaterialTheme.colorScheme.meterLightPositive
            }
            MeterLevel.L3 -> MaterialTheme.colorScheme.meterNeutral
            MeterLevel.L4 -> if (higherIsBetter) {
                MaterialTheme.colorScheme.meterLightPositive
            } else {
                MaterialTheme.colorScheme.meterLightNegative
            }
            MeterLevel.L5 -> if (higherIsBetter) {
                MaterialTheme.colorScheme.meterStrongPositive
            } else {
                MaterialTheme.colorScheme.meterStrongNegative
            }
        }
        // The surfaceVariant track shows the unfilled part, and the clip rounds both the track and
        // the fill.
        LinearProgressIndicator(
            progress = percentage,
            modifier = Modifier
                .fillMaxWidth()
                .height(12.dp)
                .clip(RoundedCornerShape(16.dp)),
            color = indicatorColor,
            trackColor = MaterialTheme.colorScheme.surfaceVariant
        )
        // Equal weights split the row in half, pinning the start label to the left edge and the
        // end label to the right.
        Row(modifier = Modifier.padding(top = 4.dp)) {
            Text(
                rangeStart,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.secondaryText,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                rangeEnd,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.secondaryText,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Notes are numbered from 1, and the first gets extra top spacing to separate it from the
        // range labels.
        notes.forEachIndexed { index, note ->
            AssetDetailsNote(
                count = index + 1,
                modifier = Modifier.padding(top = if (index == 0) 16.dp else 8.dp),
                note = note.label
            )
        }
    }
}

@Composable
fun AssetDetailsNote(count: Int, modifier: Modifier, note: String) {
    // The pill background is drawn on the caller's modifier, so the caller's padding sits outside
    // the colored box.
    Box(
        modifier = modifier.background(
            MaterialTheme.colorScheme.surfaceVariant,
            RoundedCornerShape(NoteCornerRadius)
        )
    ) {
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    // The bold prefix comes from a string resource formatted with the note's
                    // number, for example 2 for the second note.
                    append(stringResource(com.bralatro.mobile.android.invest.R.string.asset_details_note, count))
                }
                // The note text follows in the default weight, in the same Text, so both wrap
                // together.
                append(note)
            },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
