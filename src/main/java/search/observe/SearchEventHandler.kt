/*
 * Adapts the view model to a plain event callback, forwarding each search event to setEvent.
 */
package search.observe

import com.bralatro.mobile.android.invest.presentation.features.search.SearchViewModel

internal class SearchEventHandler(
    private val viewModel: SearchViewModel
) : (SearchEvent) -> Unit {

    override fun invoke(event: SearchEvent) {
        viewModel.setEvent(event)
    }
}
