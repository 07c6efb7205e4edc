/*
 * View event carrying the products whose prices should be refreshed.
 */
package discover.category

import app.discover2.DiscoverCategoryProduct
import app.presentation.core.ViewEvent

data class RefreshPrices(val products: List<DiscoverCategoryProduct>) : ViewEvent
