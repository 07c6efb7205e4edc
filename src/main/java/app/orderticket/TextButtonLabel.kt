/*
 * Draws a button label as primary-colored medium-title text followed by a down-arrow icon, laid
 * out side by side within a RowScope.
 */
package app.orderticket

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.DownArrowIcon

@Composable
public fun RowScope.TextButtonLabel(
    textResId: Int,
    enabled: Boolean,
) {
    // The 8dp end padding is the only gap between the text and the arrow.
    Text(
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
        text     = stringResource(textResId),
        style    = MaterialTheme.typography.titleMedium,
        color    = MaterialTheme.colorScheme.primary,
    )

    // Only the arrow receives enabled; the text stays primary-colored either way.
    DownArrowIcon(
        enabled  = enabled,
    )
}
