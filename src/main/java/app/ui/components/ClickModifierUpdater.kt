/*
 * Adds a clickable modifier whose handler, via ActionInvoker, runs the given callback or nothing
 * when null.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

internal class ClickModifierUpdater(
    private val onClick: (() -> Unit)?,
) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier = modifier.clickable(
        onClick = ActionInvoker(onClick),
    )
}
