/*
 * Holds the search screen's state; the EMPTY starting value has no products and no term, shows
 * loading, no error, discover off and focus on.
 */
package search.observe

import app.presentation.core.ViewState
import invest.product.Product as Product2

/**
 * View State for the Search screen
 */
data class SearchViewState(
    val products: List<Product2>,
    val searchTerm: String,
    val isLoading: Boolean,
    val errorFound: Boolean,
    val isDiscoverEnabled: Boolean,
    val isFocused: Boolean = true,
) : ViewState {
    companion object {
        val EMPTY = SearchViewState(emptyList(), "", true, false, false)
    }
}
