package com.bralatro.mobile.android.invest.presentation.features.discover

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.discover.DiscoverViewState

/** What the discover content shows: true while the categories load. */
val DiscoverViewState.contentState: Boolean get() = isLoading

/**
 * The categories pager (or the loader or error) of the discover screen; a product opens its
 * details, a category its own list under the category's label.
 */
@Composable
fun DiscoverContent(
    contentState: Boolean,
    paddings: PaddingValues,
    listState: PagerState,
    uiState: State<DiscoverViewState>,
    model: DiscoverViewModel,
    openCategory: (groupId: String, groupName: String) -> Unit,
    openAssetDetails: (productId: String) -> Unit,
) = DiscoverContentLambda(
    isLoading = contentState,
    contentPadding = paddings,
    pagerState = listState,
    categoriesState = uiState,
    viewModel = model,
    // The pager hands its first callback on as the groups' openCategory (category id, name) and
    // its second as their openAssetDetails (product id), whatever the pager's parameters are named.
    onProductClick = openCategory,
    onTabSelected = openAssetDetails,
)
