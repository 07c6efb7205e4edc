/*
 * Pairs a local Long id with a product id string, and compares and hashes by both values.
 */
package watchlist2

class WatchlistProductPriceUpdate(
    val localId: Long,
    val productId: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WatchlistProductPriceUpdate) return false

        if (localId != other.localId) return false
        if (productId != other.productId) return false

        return true
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the high and low halves, so with localId 1 and a productId hash of h
        // the result is 31 + h.
        var result = localId.hashCode()
        result = 31 * result + productId.hashCode()
        return result
    }

    override fun toString(): String =
        "WatchlistProductPriceUpdateRequestDTO(localId=$localId, productId=$productId)"

}
