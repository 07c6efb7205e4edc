package search.observe

import androidx.compose.runtime.Composer
import app.ui.components.ListPosition
import invest.product.Product2

/**
 * Binds one suggestion to its list position; composer and flags go unused.
 */
class SuggestionsContentLambda(
    private val suggestion: Product2,
    private val onSuggestionSelect: (String) -> Unit,
    private val suggestionsState: ListPosition
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, ignored: Int) {
        SearchResultItem(suggestion, onSuggestionSelect, suggestionsState)
    }
}
