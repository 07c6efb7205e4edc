/*
 * Draws one option as a clickable card holding an optional leading slot, a label and, when
 * enabled, a trailing radio indicator. The caller owns the selection state: a card click reports
 * it through onSelected, and the radio only shows the selected flag passed in.
 */
package app.dropdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.ContentAlpha
import app.ui.components.Card as ClickableCard

@Composable
fun ChoiceRow(
    modifier: Modifier = Modifier,
    label: String,
    selected: Boolean,
    enabled: Boolean = true,
    iconColor: @Composable () -> Color = {
        if (selected) MaterialTheme.colors.secondaryVariant else MaterialTheme.colors.onBackground
    },
    leadingContent: (@Composable ((Color) -> Unit))? = null,
    onSelected: () -> Unit,
) {
    // Disabled rows are faded to the disabled content alpha rather than hidden.
    val alpha = if (enabled) ContentAlpha.high else ContentAlpha.disabled
    // The card stays clickable when the row is disabled, but the click is dropped before it
    // reaches onSelected.
    ClickableCard(
        modifier = modifier,
        onClick = { if (enabled) onSelected() },
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The leading slot gets the same faded color as the label, for example onBackground at
            // disabled alpha for an unselected, disabled row.
            leadingContent?.invoke(iconColor().copy(alpha = alpha))
            // Weight 1 makes the label take all leftover width, which pushes the radio to the
            // row's end.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = iconColor().copy(alpha = alpha),
                style = MaterialTheme.typography.subtitle2,
            )
            if (enabled) {
                // Because onClick is null, the radio only displays state, so taps on it go to the
                // card.
                RadioButton(
                    selected = selected,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colors.secondaryVariant,
                    ),
                )
            }
        }
    }
}
