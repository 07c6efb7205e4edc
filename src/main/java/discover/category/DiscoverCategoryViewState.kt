/*
 * Immutable screen state for a discover category: a loading flag, the category id and name, the
 * loaded products, the available and chosen sort options, an optional load error and an
 * end-of-pagination flag.
 */
package discover.category

import app.discover2.DiscoverCategoryProduct
import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.data.api.model.ProductCategorySortParams

public data class DiscoverCategoryViewState(
    val isLoading: Boolean,
    val categoryId: String,
    val categoryName: String,
    val products: List<DiscoverCategoryProduct>,
    val selectedSortParam: ProductCategorySortParams?,
    val sortParams: List<ProductCategorySortParams>,
    val errorState: CategoryLoadState?,
    val isEndOfPaginationReached: Boolean,
) : ViewState {
    public companion object {
        /**
         * Starting value. It is already loading, holds no products or sort options, has nothing
         * selected and has no error recorded.
         */
        public val DEFAULT: DiscoverCategoryViewState = DiscoverCategoryViewState(
            isLoading = true,
            categoryId = "",
            categoryName = "",
            products = emptyList(),
            selectedSortParam = null,
            sortParams = emptyList(),
            errorState = null,
            isEndOfPaginationReached = false,
        )
    }
}
