/*
 * Fills the available space with an error view that has a retry action. The title comes from a
 * string resource. Retrying calls refresh on the paged items, which reloads the activity list from
 * the start.
 */
package accountactivity.ui

import activity.ListItem
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.ui.components.ErrorWithRetry
import com.bralatro.mobile.android.invest.R

class ErrorStateContent(private val activities: LazyPagingItems<ListItem>) : @Composable  () -> Unit {

    @Composable
    override fun invoke() {
        // Zero padding lets the surrounding layout decide all the spacing around the error view.
        ErrorWithRetry(
            modifier = Modifier.fillMaxSize(),
            message = "",
            title = stringResource(R.string.activity_error_loading),
            padding = PaddingValues(0.dp),
            onRetry = { activities.refresh() }
        )
    }
}
