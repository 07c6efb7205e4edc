/*
 * Draws one lazy-grid cell: it takes the element at the given index from the list and passes it,
 * with the navigation and dismiss callbacks, to WidgetElement, where resolveListPosition serves as
 * the term-definition check.
 */
package app.nortefen.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.nortefen.model.WidgetIdentity
import nortefen.ui.WidgetElement

// Renders the grid cell for the element at the given index.
class ElementItemContent(
    private val elements: List<WidgetIdentity>,
    private val openDestination: (String) -> Unit,
    private val dismiss: (String) -> Unit,
    private val resolveListPosition: (String) -> Boolean,
) {

    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, itemIndex: Int) {
        // The index must lie inside elements, or the lookup throws, so the grid's item count has
        // to match this list's size.
        val item = elements[itemIndex]
        WidgetElement(
            widget = item,
            openDestination = openDestination,
            dismiss = dismiss,
            isTermDefinitionAvailable = resolveListPosition,
        )
    }
}
