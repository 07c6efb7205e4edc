/*
 * Renders one row of a lazy suggestion list by index, pairing each product with its list position
 * and the click callback.
 */
package search.observe

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components.ListPosition
import invest.product.Product as Product2

class SuggestionItemsLambda(
    private val suggestions: List<Product2>,
    private val onItemClick: (String) -> Unit,
    private val rowStates: List<ListPosition>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val suggestion = suggestions[index]
        // rowStates must be at least as long as suggestions, or this index throws.
        val suggestionsState = rowStates[index]

        SearchResultItem(suggestion, onItemClick, suggestionsState)
    }
}
