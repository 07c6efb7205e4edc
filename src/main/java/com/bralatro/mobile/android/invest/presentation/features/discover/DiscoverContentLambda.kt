/*
 * Picks one of three views for the discover tab. It shows a loader while isLoading is true, an
 * error with retry when the categories state reports an error, and otherwise a horizontal pager
 * whose pages DiscoverPagerContent draws. Retry goes to the view model as DiscoverEvent.Retry,
 * while product clicks and tab selection are only passed down.
 */
package com.bralatro.mobile.android.invest.presentation.features.discover

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.discover.DiscoverViewState
import app.ui.components.ErrorWithRetry
import app.ui.components.LoadingContent
import com.bralatro.mobile.android.invest.R

// Shows a loader, the retryable error or the category pager, depending on the loading flag.
@Composable
fun DiscoverContentLambda(
    isLoading: Boolean,
    contentPadding: PaddingValues,
    pagerState: PagerState,
    categoriesState: State<DiscoverViewState>,
    viewModel: DiscoverViewModel,
    onProductClick: (productId: String, productName: String) -> Unit,
    onTabSelected: (categoryId: String) -> Unit,
) {
    // The branches are checked in order, so loading is shown even when the error flag is already
    // set.
    when {
        isLoading -> LoadingContent()

        // Reading categoriesState.value here makes this composable recompose whenever the
        // categories state changes.
        categoriesState.value.isError -> ErrorWithRetry(
            title = "",
            subtitle = stringResource(R.string.discover_categories_error),
            retry = { viewModel.setEvent(DiscoverEvent.Retry) },
        )

        else -> HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize().padding(contentPadding),
            userScrollEnabled = false,
        ) { page ->
            DiscoverPagerContent(
                page = page,
                categoriesState = categoriesState,
                onProductClick = onProductClick,
                onTabSelected = onTabSelected,
            )
        }
    }
}
