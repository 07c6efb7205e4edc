/*
 * Shows a centered bold value above a smaller label and makes the pair a tap target only when a
 * term definition exists for the widget's id and a destination callback is present. Whether a
 * definition exists is computed once per widget id and checker. That result decides three things:
 * whether clicks are enabled, whether both texts dim while pressed, and whether an information
 * sign is appended to the label.
 */
package app.nortefen.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.domain.nortefen.model.StackedValueWithLabel

@Composable
fun renderStackedValueWithLabel(
    modifier: Modifier,
    widget: StackedValueWithLabel,
    isTermDefinitionAvailable: (id: String) -> Boolean,
    openDestination: ((deepLink: String) -> Unit)?
) {
    // The check is recomputed only when the id or the checker instance changes, so a caller that
    // passes a new lambda on every recomposition triggers the lookup again.
    val hasTermDefinition = remember(key1 = widget.id, key2 = isTermDefinitionAvailable) {
        isTermDefinitionAvailable(widget.id)
    }
    // The same source is passed to clickable below; without it, isPressed would never change.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Without a term definition the texts keep the default alpha even while pressed, because the
    // click is disabled.
    val textOpacity = if (hasTermDefinition && isPressed) {
        pressedContentAlpha()
    } else {
        defaultContentAlpha()
    }
    // The indication is null, so the alpha change is the only press feedback; the click hands
    // widget.id to openDestination.
    Column(
        modifier = modifier.clickable(
            enabled = hasTermDefinition && openDestination != null,
            interactionSource = interactionSource,
            indication = null,
            onClickLabel = null,
            role = null,
            onClick = {
                openDestination?.invoke(widget.id)
            }
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = widget.value,
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = textOpacity),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )

        // The no-break space keeps the sign on the same line as the label's last word, so it never
        // wraps alone.
        Text(
            text = widget.label + if (hasTermDefinition) {
                "\u00a0\u24d8" // no-break space and circled information sign
            } else {
                ""
            },
            modifier = Modifier.padding(bottom = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = textOpacity),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
