/*
 * Renders the category error row inside a lazy list. Because invoke is an extension on
 * LazyItemScope, an instance can be called inside an item block. Its retry button uses a
 * RetryClickHandler bound to the same view model, which sends LoadMoreAction.
 */
package discover.category

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ErrorComposables
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel

public class CategoryErrorContent(
    private val viewModel: DiscoverCategoryViewModel
) {
    @Composable
    public operator fun LazyItemScope.invoke() {
        ErrorComposables.ErrorWithRetry(
            title = "",
            message = stringResource(R.string.discover_categories_error),
            padding = PaddingValues(vertical = 16.dp),
            onRetryClick = RetryClickHandler(viewModel),
        )
    }
}
