/*
 * Pairs the selected sort parameter with the next page key, and either may be null.
 */
package discover.category

import com.bralatro.mobile.android.invest.data.api.model.ProductCategorySortParams

data class SortingPageKeyViewState(
    val selectedSortParam: ProductCategorySortParams?,
    val nextPageKey: String?
)
