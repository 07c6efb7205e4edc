/*
 * Draws one pager page as a vertically scrolling list. Its items come from the
 * discoverCategoryPage extension, which gets the page index and the categories state that all
 * pages share.
 */
package com.bralatro.mobile.android.invest.presentation.features.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.discover.DiscoverViewState

@Composable
fun DiscoverPagerContent(
    page: Int,
    categoriesState: State<DiscoverViewState>,
    onProductClick: (productId: String, productName: String) -> Unit,
    onTabSelected: (categoryId: String) -> Unit,
) {
    // Items sit 12 dp apart, with 12 dp above the first item and 24 dp below the last.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            top = 12.dp,
            bottom = 24.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The page index is passed on, so each pager page builds its own list from the same state.
        discoverCategoryPage(
            page = page,
            categoriesState = categoriesState,
            onProductClick = onProductClick,
            onTabSelected = onTabSelected,
        )
    }
}
