/*
 * Fills a lazy list with the groups of the tab whose id ordinal equals categoryOrdinal. It reads
 * the tab from the current view state at each call. Each row is drawn by DiscoverGroupItemContent
 * for its index. Keys and content types come from the two group selectors.
 */
package com.bralatro.mobile.android.invest.presentation.features.discover

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.discover.DiscoverGroupItemContent
import app.discover.DiscoverViewState
import app.discover.IndexedItemMapper
import app.discover.IndexedProductMapper

class CategoryItemsBuilder(
    private val categoryOrdinal: Int,
    private val uiState: State<DiscoverViewState>,
    private val onOpenCategory: (groupId: String, groupName: String) -> Unit,
    private val onOpenAssetDetails: (productId: String) -> Unit,
    private val changedFlags: Int,
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // first throws NoSuchElementException when no tab in the current state has this ordinal,
        // so the state must already hold the tab before these items are built.
        val tab = uiState.value.tabs.first {
            it.id.ordinal == categoryOrdinal
        }
        val groups = tab.groups
        // Keys are built from group names through GroupIdSelector, and content types from display
        // type names through GroupNameSelector.
        scope.items(
            count = groups.size,
            key = IndexedProductMapper(groups, GroupIdSelector),
            contentType = IndexedItemMapper(groups, GroupNameSelector)
        ) { index ->
            DiscoverGroupItemContent(
                groups = groups,
                onOpenCategory = onOpenCategory,
                onOpenAssetDetails = onOpenAssetDetails,
                changedFlags = changedFlags,
            ).Content(index)
        }
    }
}
