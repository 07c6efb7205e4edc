/*
 * Renders a card holding an optional clickable label and a flow of property content, plus a single
 * property row whose shading follows its press state. renderProperty shares one remembered
 * interaction source between the clickable modifier, which emits presses into it, and
 * collectIsPressedAsState, which reads them back to choose the alpha passed to PropertyRowContent.
 * Clicks reach the caller's onClick as a string: the label text from the card, or the property
 * name through PropertyClickAction.
 */
package nortefen.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import presentation.util.updateIf
import app.ui.components.Card as ClickableCard
import app.ui.components.LabelText
import app.ui.components.cardCornerRadius
import app.ui.components.SpacedFlowRow
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin

@Composable
fun renderWidget(modifier: Modifier, prileLin: PrileLin, onClick: ((String) -> Unit)?) =
    ClickableCard(modifier = modifier) {
        Column(modifier = Modifier.padding(16.dp)) {
            val label = prileLin.label
            // The label is copied to a local so that the null check covers both the displayed text
            // and the click lambda; a click with a null onClick does nothing.
            if (label != null) {
                LabelText(
                    modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 12.dp),
                    text = label,
                    onClick = { onClick?.invoke(label) },
                )
            }

            SpacedFlowRow(horizontalSpacing = 4.dp, verticalSpacing = 4.dp) {
                PrileLinContent(prileLin, onClick)
            }
        }
    }

@Composable
fun renderProperty(property: DynamicProperty, onClick: ((String) -> Unit)?) {
    // Remembered so the same source survives recomposition, which lets the row use the expanded
    // alpha only while it is held down.
    val expandedState = remember { MutableInteractionSource() }
    val expanded = expandedState.collectIsPressedAsState().value
    val alpha = if (expanded) PrileLinTheme.DETAILS_DYNAMIC_PROPERTY_EXPANDED_ALPHA
    else PrileLinTheme.DETAILS_DYNAMIC_PROPERTY_COLLAPSED_ALPHA

    // Rebuilt only when onClick changes; it is true only for a non-null onClick and is paired with
    // the clickable modifier below.
    val clickCondition = remember(onClick) { ValueUpdateModifier(onClick) }
    Surface(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 0.dp)
            .updateIf(clickCondition, PropertyClickableModifier(expandedState, property, onClick)),
        shape = RoundedCornerShape(cardCornerRadius()),
        content = { PropertyRowContent(alpha, property)() },
    )
}
