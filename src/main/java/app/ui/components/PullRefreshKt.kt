/*
 * Wraps content in a Box that responds to pull-to-refresh gestures and overlays the refresh
 * indicator.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullRefreshBox(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onRefresh: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // enabled is passed as the refreshing flag: while it is true, the indicator stays visible.
    // Pulling calls onRefresh.
    val refreshState = rememberPullRefreshState(enabled, onRefresh)
    val modifierRef = modifier.pullRefresh(refreshState)
    Box(modifierRef) {
        content()
        // Composed after content, so the indicator draws on top of it, centered at the top edge.
        PullRefreshIndicator(enabled, refreshState, Modifier.align(Alignment.TopCenter))
    }
}
