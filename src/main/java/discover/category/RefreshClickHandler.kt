/*
 * A no-argument click callback that sends ResetSortAction to the view model each time it runs.
 */
package discover.category

import com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel

class RefreshClickHandler(
    private val viewModel: DiscoverCategoryViewModel
) : () -> Unit {
    override fun invoke(): Unit = viewModel.setEvent(ResetSortAction)
}
