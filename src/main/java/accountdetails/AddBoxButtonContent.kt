/*
 * Draws a small outlined add-box icon for use inside a row.
 */
package accountdetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddBox
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * As a RowScope extension it can only be called from a row's content, which is what allows it to
 * use align. Its contentDescription is null, so accessibility services do not announce the icon.
 */
@Composable
private fun RowScope.AddBoxButtonContent() {
    Icon(
        imageVector = Icons.Outlined.AddBox,
        contentDescription = null,
        modifier = Modifier
            .padding(start = 4.dp)
            .size(16.dp)
            .align(Alignment.CenterVertically)
    )
}
