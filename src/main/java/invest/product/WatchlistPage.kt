/*
 * Holds one page of watchlist product DTOs and a nullable nextPage value.
 */
package invest.product

import com.bralatro.mobile.android.invest.data.api.model.WatchlistProductDTO

data class WatchlistPage(val nextPage: String?, val products: List<WatchlistProductDTO>) {
    companion object {
        /**
         * Shared page with no products and a null nextPage.
         */
        val EMPTY = WatchlistPage(nextPage = null, products = emptyList())
    }
}
