package app.navigation

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

class TitleTextContent(
    private val state: NavItem,
    private val title: String,
    flags: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        run {
            val text = stringResource(state.labelRes)
            // The item counts as active only when title equals its route exactly; otherwise
            // navItemColor decides the colour.
            val color = if (title == state.route) MaterialTheme.colors.secondaryVariant else itemColor(state)
            // The text style comes from the theme, not from NavItem, so all labels share it.
            Text(text, color = color, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.caption)
        }
    }
}
