/*
 * Draws a small check-mark icon inside a Row, tinted with the theme's selection highlight color.
 * The RowScope receiver is what lets it center itself vertically within that row.
 */
package presentation.closeaccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.selectionHighlight

@Composable
fun RowScope.AnimatedIconContent() {
    Icon(
        imageVector = Icons.Filled.Check,
        contentDescription = "",
        modifier = Modifier
            .padding(end = 12.dp)
            .align(Alignment.CenterVertically)
            .size(20.dp),
        tint = MaterialTheme.colorScheme.selectionHighlight
    )
}
