/*
 * Function object given to the sort sheet. Each selected option launches ApplySortParamsCoroutine
 * on the supplied scope, with the sheet state and the view model. The click therefore returns at
 * once, and the work is cancelled together with that scope.
 */
package discover.category

import com.bralatro.mobile.android.invest.data.api.model.ProductCategorySortParams
import com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel
import app.ui.components.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SortParamsSelectedHandler(
    private val scope: CoroutineScope,
    private val sheetState: BottomSheetState,
    private val viewModel: DiscoverCategoryViewModel,
) : (ProductCategorySortParams) -> Unit {
    override fun invoke(params: ProductCategorySortParams) {
        scope.launch {
            ApplySortParamsCoroutine(
                scrollState = sheetState,
                viewModel = viewModel,
                sortParams = params
            )()
        }
    }
}
