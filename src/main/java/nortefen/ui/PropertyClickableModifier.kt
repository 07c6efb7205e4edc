/*
 * Makes a modifier clickable for one property and routes clicks through PropertyClickAction.
 * Presses are reported to the given interaction source, which callers can read back.
 */
package nortefen.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty

class PropertyClickableModifier(
    private val expandedState: MutableInteractionSource,
    private val property: DynamicProperty,
    private val onClick: ((String) -> Unit)?,
) : (Modifier) -> Modifier {
    /**
     * Because indication is null, no ripple is drawn, and any press feedback must come from
     * whoever reads expandedState.
     */
    override fun invoke(modifier: Modifier) = modifier.clickable(
        interactionSource = expandedState,
        indication = null,
        onClick = PropertyClickAction(property, onClick),
    )
}
