package accountactivity.ui

import androidx.compose.material3.ha_2
import androidx.compose.runtime.Composable
import app.ui.components.BottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * onRetry comes from the caller, but refresh here always shows the sheet.
 */
@Composable
private fun FilterChipContent(
    it: ha_2,
    onRetry: () -> Unit,
    scope: CoroutineScope,
    presenter: BottomSheetState
) {
    TopBar(
        onRetry = onRetry,
        onRefresh = LaunchRefreshLambda(scope, presenter),
        state = it
    )
}
