package search.observe

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.components.ListPosition
import com.google.crypto.tink.shaded.protobuf.g1_2
import invest.product.Product2

/**
 * Draws suggestion rows; suggestions and rowStates are read at the same index.
 */
class SuggestionItemsLambda(
    private val suggestions: List<Product2>,
    private val onItemClick: (String) -> Unit,
    private val rowStates: List<ListPosition>
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        ignored1: Int
    ) {
        // Throws if index is outside suggestions, before any row state is looked up.
        val suggestion = suggestions[index]
        // Row state comes from rowStates by index.
        val suggestionsState = g1_2.b(index, rowStates)

        SearchResultItem(suggestion, onItemClick, suggestionsState)
    }
}
