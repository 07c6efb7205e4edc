/*
 * Lays out a settings row that is not clickable: a small tinted icon, a title that takes the width
 * that is left, and a trailing slot the caller fills.
 */
package settings

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** A settings row like [IconCard] that is not clickable itself and ends with [content] (e.g. a switch). */
@Composable
fun IconContentCard(icon: ImageVector, @StringRes titleRes: Int, content: @Composable () -> Unit) {
    // The row fills the width with 16dp padding on every side and centres its children vertically,
    // so a switch lines up with a one-line title.
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description because the title names the row, and it is drawn
        // 16dp square with an 8dp gap before the title.
        Icon(icon, null, Modifier.padding(end = 8.dp).size(16.dp), MaterialTheme.colors.onSurface)
        // weight(1f) gives the title all the width the icon and content leave, which pushes
        // content to the end edge.
        Text(stringResource(titleRes), Modifier.weight(1f), color = MaterialTheme.colors.onBackground, style = MaterialTheme.typography.body2)
        content()
    }
}
