/*
 * A no-argument click callback that sends LoadMoreAction to the view model on every call.
 */
package discover.category

import com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel

class RetryClickHandler(
    private val viewModel: DiscoverCategoryViewModel
) : () -> Unit {
    override fun invoke(): Unit = viewModel.setEvent(LoadMoreAction)
}
