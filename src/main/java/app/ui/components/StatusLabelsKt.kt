/*
 * Provides text and row building blocks for status screens. LabelFromResource resolves a string
 * resource and passes it to LabelText, which applies the shared medium-weight body style.
 * LabelText becomes clickable only when it is given a click handler. WeightedButton lays a label
 * and a trailing arrow across the full width. Its click modifier and its pressed-state reader
 * share one interaction source, so a press dims the label and the arrow together.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import presentation.util.updateIf
import androidx.compose.material.ContentAlpha

@Composable
fun LabelFromResource(
    modifier: Modifier = Modifier,
    resId: Int,
) = LabelText(modifier, stringResource(resId))

/**
 * When onClick is null, no clickable modifier is added, so the text gets no click handling or
 * click semantics.
 */
@Composable
fun LabelText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colorScheme.onSurface,
    onClick: (() -> Unit)? = null,
) = Text(
    modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
    text = text,
    color = color,
    fontWeight = FontWeight.Medium,
    style = MaterialTheme.typography.bodyLarge,
)

@Composable
fun WeightedButton(
    modifier: Modifier = Modifier,
    label: String,
    onClick: (() -> Unit)?,
) {
    // Remembered so the same source survives recomposition; clickable emits presses into it, and
    // collectIsPressedAsState reads them back.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Content is dimmed while the row is pressed.
    val alpha = if (isPressed) ContentAlpha.medium else ContentAlpha.high

    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .updateIf({ onClick != null }) {
                    // Indication is null, so there is no ripple and the alpha change is the only
                    // press feedback; the !! assumes this block is applied only when onClick is
                    // non-null.
                    clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClick!!,
                    )
                },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 lets the label take all the width left over by the 16 dp arrow icon.
        LabelText(
            modifier = Modifier.weight(1f),
            text = label,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha),
        )
        Icon(
            imageVector = Icons.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha),
        )
    }
}
