/*
 * Draws a card with an optional title and hint, a filled horizontal bar and a row of two labels.
 * The bar's fill comes from dividerThickness. When value is non-blank and onValueChange is given,
 * the card gets a click handler that passes value back to onValueChange. Otherwise Card receives a
 * null onClick.
 */
package app.dropdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.ProgressTrackColor
import theme.labelTextColor
import app.ui.components.Card
import app.ui.components.clickableCardCornerRadius
import app.core.isNotNull

/**
 * dividerThickness goes to a Material3 progress indicator as its progress fraction, so 0.5f fills
 * half the bar's width. Values outside 0 to 1 are not checked here.
 */
@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.surface,
    shape: Shape = RoundedCornerShape(clickableCardCornerRadius()),
    padding: PaddingValues = PaddingValues(
        horizontal = 12.dp,
        vertical = 16.dp
    ),
    title: String = "",
    hint: String = "",
    label1: String,
    label2: String,
    dividerThickness: Float,
    dividerColor: Color,
    value: String? = null,
    onValueChange: ((String) -> Unit)? = null,
) {
    // The card is only clickable when there is a non-blank value and a handler for it
    var onClick: (() -> Unit)? = null
    // A whitespace-only value such as "   " counts as blank, so onClick stays null just as it does
    // for a null value.
    if (value != null && value.isNotBlank() && isNotNull(onValueChange)) {
        // The lambda captures value from this composition, so a tap reports the same string that
        // was present when the card was last composed.
        onClick = {
            onValueChange.invoke(value)
        }
    }
    Card(
        modifier = modifier,
        color = color,
        shape = shape,
        onClick = onClick,
        ) {
        Column(
            modifier = Modifier.padding(padding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Title and hint sit 4dp apart, tighter than the 8dp between the outer sections. If
            // both are blank, this column is empty but still counts as a child of the outer
            // column, so the 8dp gap above the bar remains.
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                if (title.isNotBlank()) {
                    Text(
                        color = MaterialTheme.colorScheme.onBackground,
                        text = title,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                if (hint.isNotBlank()) {
                    Text(
                        color = MaterialTheme.colorScheme.onBackground,
                        text = hint,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // The indicator is 8dp tall and clipped to 16dp corners, which rounds both ends. Its
            // track uses ProgressTrackColor at 20% alpha, so the unfilled part stays faintly
            // visible.
            LinearProgressIndicator(
                progress = dividerThickness,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(16.dp)),
                color = dividerColor,
                trackColor = ProgressTrackColor.copy(alpha = 0.2f)
            )
            // SpaceBetween pushes label1 to the start and label2 to the end. Top alignment keeps
            // both tops level when their text styles differ in height.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    color = labelTextColor(MaterialTheme.colorScheme),
                    text = label1,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    color = labelTextColor(MaterialTheme.colorScheme),
                    text = label2,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
