package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** The down arrow, faded while what it opens is disabled. */
@Composable
fun DownArrowIcon(enabled: Boolean) {
    DownArrowIcon(modifier = if (enabled) Modifier else Modifier.alpha(0.38f))
}
