package com.bralatro.mobile.android.invest.presentation.features.discover

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.discover.DiscoverViewState
import app.discover2.DiscoverCategory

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
    onProductClick = { productId, _ -> openAssetDetails(productId) },
    onTabSelected = { categoryId -> openCategory(categoryId, uiState.value.categoryLabel(categoryId)) },
)

private fun DiscoverViewState.categoryLabel(categoryId: String): String =
    tabs.asSequence().flatMap { it.groups }.flatMap { it.categories }
        .filterIsInstance<DiscoverCategory.CategoryWithIcon>()
        .firstOrNull { it.categoryId == categoryId }?.label.orEmpty()
