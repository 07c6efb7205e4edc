/*
 * Renders the transfers screen as one LazyColumn whose rows all come from TransfersLazyContent,
 * which receives every flag, list and callback unchanged.
 */
package transfers

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.nortefen.model.WidgetIdentity

@Composable
fun TransfersScreen(
    modifier: Modifier = Modifier,
    showPlaceholder: Boolean,
    showEmpty: Boolean,
    items: List<WidgetIdentity>,
    onRetry: () -> Unit,
    onClick: (String) -> Unit) {
    // The modifier applies to the list as a whole, not to individual rows.
    LazyColumn(modifier = modifier) {
        TransfersLazyContent(
            showPlaceholder = showPlaceholder,
            showEmpty = showEmpty,
            items = items,
            onRetry = onRetry,
            onClick = onClick
        )
    }
}
