/*
 * Draws the same check icon and tint as ProgressIndicatorSlot, and the colour follows whichever
 * MaterialTheme is in scope.
 */
package app.orderticket

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

object ProgressIndicatorSlotDark {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = null,
            tint = MaterialTheme.colors.secondaryVariant
        )
    }

}
