/*
 * Answers whether a callback was given, using isNotNull and ignoring the modifier argument.
 */
package nortefen.ui

import androidx.compose.ui.Modifier
import app.core.isNotNull

class ValueUpdateModifier(
    private val onValueChange: ((String) -> Unit)?,
) : (Modifier) -> Boolean {
    override fun invoke(modifier: Modifier) = onValueChange.isNotNull()
}
