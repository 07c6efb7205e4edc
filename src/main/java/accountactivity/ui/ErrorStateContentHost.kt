/*
 * Adds the same retry-able loading error view as ErrorStateContent, but as one item of a
 * LazyListScope, so the error can appear inside an existing lazy list. Retrying refreshes the
 * paged activities.
 */
package accountactivity.ui

import activity.ListItem
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.ui.components.ErrorWithRetry
import com.bralatro.mobile.android.invest.R

class ErrorStateContentHost( private val lazyListScope: LazyListScope,
                         private val activities: LazyPagingItems<ListItem>) : () -> Unit {

    override fun invoke() {
        // invoke itself is not composable, so stringResource and ErrorWithRetry have to run inside
        // the item content lambda, which Compose calls during composition.
        lazyListScope.item {
            ErrorWithRetry(
                modifier = Modifier.fillMaxSize(),
                message = "",
                title = stringResource(R.string.activity_error_loading),
                padding = PaddingValues(0.dp),
                onRetry = { activities.refresh() }
            )
        }
    }
}
