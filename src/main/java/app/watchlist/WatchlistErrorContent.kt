/*
 * Shows a full-size error message with a retry control for the paged watchlist. Retrying calls
 * retry on the same LazyPagingItems whose load failed, so the existing pager reloads rather than a
 * new list being built.
 */
package app.watchlist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.ui.components.ErrorWithRetry
import com.bralatro.mobile.android.invest.R

@Composable
private fun WatchlistErrorContent(
    listState: LazyPagingItems<WatchlistProductViewState>,
) {
    ErrorWithRetry(
        modifier = Modifier.fillMaxSize(),
        message = stringResource(R.string.watchlist_error_loading),
        padding = PaddingValues(start = 16.dp),
        onRetry = RetryLoadAction(listState),
    )
}
