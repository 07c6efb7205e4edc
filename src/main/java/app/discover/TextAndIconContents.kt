package app.discover

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.discover2.DiscoverCategoryProductPrice
import app.skeleton.FillerLayout
import app.ui.components.ProfitLossCard

/**
 * A composable representing the text content, with a placeholder while the price is `null`.
 */
val textContent: @Composable AnimatedVisibilityScope.(DiscoverCategoryProductPrice?) -> Unit = {
    if (it === null) {
        FillerLayout(
            Modifier.size(48.dp, 16.dp)
        )
    } else {
        // One line with ellipsis, so a long title never pushes its row taller.
        Text(
            text = it.title,
            color = MaterialTheme.colorScheme.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style =
                MaterialTheme
                    .typography
                    .i
        )
    }
}

/**
 * A composable representing the ProfitLossCard content, with a placeholder while the price is `null`.
 */
val iconContent: @Composable AnimatedVisibilityScope.(DiscoverCategoryProductPrice?) -> Unit = {
    if (it === null) {
        FillerLayout(
            Modifier.size(72.dp, 16.dp)
        )
    } else {
        ProfitLossCard(
            change = it.change,
            changePercentage = it.changePercentage
        )
    }
}
