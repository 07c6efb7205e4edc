/*
 * Acts as the content lambda of a lazy grid: applied to a LazyGridScope, it adds one item for each
 * entry of grid.properties. Keys come from IndexedItemMapper wrapping IdSumFunction, content types
 * come from ItemKeyProvider, and cells are drawn by ElementItemContent. All of these index into
 * the same list.
 */
package app.nortefen.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.bralatro.mobile.android.invest.domain.nortefen.model.Grid

class GridItemsBuilder(
    private val grid: Grid,
    private val openDestination: (String) -> Unit,
    private val dismiss: (String) -> Unit,
    private val resolveListPosition: (String) -> Boolean,
) : (LazyGridScope) -> Unit {

    override fun invoke(gridScope: LazyGridScope) {
        val gridElements = grid.properties
        val itemContent = ElementItemContent(gridElements, openDestination, dismiss, resolveListPosition)
        // count is taken from that same list, so every index handed to the key, contentType and
        // content lambdas stays in range.
        gridScope.items(
            count = gridElements.size,
            key = IndexedItemMapper(
                IdSumFunction,
                gridElements
            ),
            span = null,
            contentType = ItemKeyProvider(gridElements),
            itemContent = { index -> itemContent(this, index) }
        )
    }
}
