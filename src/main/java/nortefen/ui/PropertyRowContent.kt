/*
 * Draws one property as a row: its label followed by a 24 dp circular badge showing the value. The
 * badge colour and text depend on the format. Booleans show yes or no in the positive or negative
 * colour, percentages show a colour from a band, and other formats get no badge colour. Every
 * background and text colour is multiplied by the alpha passed in, so the caller can fade or
 * emphasise the whole row at once.
 */
package nortefen.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.nortefen.model.DynamicValueType
import theme.negative
import theme.positive
import theme.scoreHigh
import theme.scoreLow
import theme.scoreMedium
import theme.scoreZero
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty

class PropertyRowContent(
    private val alpha: Float,
    private val property: DynamicProperty,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The row background is surfaceVariant scaled by the same alpha, so a pressed row and a
        // resting row differ in shading as well as in text.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = alpha))
                .padding(horizontal = 8.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null label becomes an empty string, so the badge still lines up after the 8 dp end
            // padding.
            Text(
                text = property.label ?: "",
                modifier = Modifier.padding(end = 8.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha),
                style = MaterialTheme.typography.bodySmall,
            )

            // Badge colour: yes/no for booleans, a band of 0..100 for percentages
            val badgeColor = when (property.format) {
                // Kotlin's toBoolean is true only for "true", ignoring case, so "yes", "1" or ""
                // all give the negative colour.
                DynamicValueType.BOOLEAN -> when (property.value.toBoolean()) {
                    true -> MaterialTheme.colorScheme.positive
                    false -> MaterialTheme.colorScheme.negative
                }
                // Decimal text such as "12.5" is truncated to a whole number; text that is not a
                // number, such as "", or a value outside 0..100 gets a transparent badge; "40" maps to scoreMedium.
                DynamicValueType.PERCENTAGE -> when (property.value.toDoubleOrNull()?.toInt() ?: -1) {
                    0 -> MaterialTheme.colorScheme.scoreZero
                    in 1..25 -> MaterialTheme.colorScheme.scoreLow
                    in 26..50 -> MaterialTheme.colorScheme.scoreMedium
                    in 51..75 -> MaterialTheme.colorScheme.scoreHigh
                    in 76..100 -> MaterialTheme.colorScheme.positive
                    else -> Color.Transparent
                }
                else -> Color.Transparent
            }

            Box(
                modifier = Modifier
                    .background(badgeColor.copy(alpha = alpha), CircleShape)
                    .size(24.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Booleans show a localised yes or no, using the same toBoolean rule as the
                // colour; all other formats show the raw value string.
                val text = if (property.format == DynamicValueType.BOOLEAN) {
                    stringResource(
                        when (property.value.toBoolean()) {
                            true -> R.string.yes
                            false -> R.string.no
                        }
                    )
                } else {
                    property.value
                }
                // White text is used on the solid positive or negative boolean badge, and black
                // text for every other format; both are faded by the row alpha.
                val textColor = when (property.format) {
                    DynamicValueType.BOOLEAN -> Color.White
                    else -> Color.Black
                }
                Text(
                    text = text,
                    color = textColor.copy(alpha = alpha),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
