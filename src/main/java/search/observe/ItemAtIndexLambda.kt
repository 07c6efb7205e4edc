package search.observe

import invest.product.Product as Product2

/**
 * Content-type lookup for a lazy list; valid indexes always yield null.
 */
class ItemAtIndexLambda(
    private val items: List<Product2>
) : (Int) -> Any? {

    // Items carry no content type; only the index is checked.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
