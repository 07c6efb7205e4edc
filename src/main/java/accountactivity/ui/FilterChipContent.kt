/*
 * Builds the top bar: navigate-up runs onRetry, the action button shows the bottom sheet in a
 * coroutine, and the colors pass through unchanged.
 */
package accountactivity.ui

import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import app.ui.components.BottomSheetState
import kotlinx.coroutines.CoroutineScope

@Composable
private fun FilterChipContent(
    it: TopAppBarColors,
    onRetry: () -> Unit,
    scope: CoroutineScope,
    presenter: BottomSheetState
) {
    TopBar(
        navigateUp = onRetry,
        onActionClick = LaunchRefreshLambda(scope, presenter),
        colors = it
    )
}
