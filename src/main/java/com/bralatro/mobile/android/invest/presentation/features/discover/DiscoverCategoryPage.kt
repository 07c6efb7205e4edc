package com.bralatro.mobile.android.invest.presentation.features.discover

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.discover.DiscoverViewState

// The rows of one pager page: one item per group of the tab at that page.
fun LazyListScope.discoverCategoryPage(
    page: Int,
    categoriesState: State<DiscoverViewState>,
    onProductClick: (productId: String, productName: String) -> Unit,
    onTabSelected: (categoryId: String) -> Unit,
) = CategoryItemsBuilder(page, categoriesState, onProductClick, onTabSelected, 0)(this)
