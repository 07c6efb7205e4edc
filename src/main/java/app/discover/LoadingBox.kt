package app.discover

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.Card

/**
 * Shimmer is an animated highlight that moves over an "empty" container to indicate that
 * the actual information is still being loaded.
 * This improves user experience by showing a sense of progress instead of a static
 * loading screen with a spinner.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    // The card's inner layout comes entirely from screenContent. With the preview's 248 dp size,
    // 16 dp padding leaves 216 dp.
    Card(
        modifier = modifier,
        content = screenContent
    )
}

// Loading card at a fixed size
private val loadingIndicatorPreview: @Composable () -> Unit = {
    LoadingIndicator(Modifier.size(248.dp))
}
