/*
 * Renders one product as a search result row. Unlike the indexed variant, the product and its list
 * position are fixed at construction.
 */
package search.observe

import androidx.compose.runtime.Composable
import app.ui.components.ListPosition
import invest.product.Product as Product2

class SuggestionsContentLambda(
    private val suggestion: Product2,
    private val onSuggestionSelect: (String) -> Unit,
    private val suggestionsState: ListPosition
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SearchResultItem(suggestion, onSuggestionSelect, suggestionsState)
    }
}
