/*
 * Click action that reports the bound product's id to the selection callback.
 */
package search.observe

import invest.product.Product as Product2

class SelectSuggestionAction(
    private val onSelect: (String) -> Unit,
    private val suggestion: Product2
) : () -> Unit {

    override fun invoke() {
        onSelect(suggestion.id)
    }
}
