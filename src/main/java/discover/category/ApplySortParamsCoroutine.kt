/*
 * Applies a sort picked in a bottom sheet. invoke suspends until the sheet is hidden, then sends
 * SortByAction with the params, which may be null.
 */
package discover.category

import app.ui.components.BottomSheetState
import com.bralatro.mobile.android.invest.data.api.model.ProductCategorySortParams
import com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel

class ApplySortParamsCoroutine(
    private val scrollState: BottomSheetState,
    private val viewModel: DiscoverCategoryViewModel,
    private val sortParams: ProductCategorySortParams?,
) {
    suspend operator fun invoke() {
        // If hide throws, the sort event is not sent.
        scrollState.hide()
        viewModel.setEvent(DiscoverCategoryViewEvent.SortByAction(sortParams))
    }
}
