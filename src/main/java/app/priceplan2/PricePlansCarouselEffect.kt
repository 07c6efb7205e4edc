package app.priceplan2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the carousel's current page and passes each value to [onPageSelected].
 *
 * @param[pagerState] carousel's current state.
 * @param[onPageSelected] action to execute when a page has been selected on the carousel.
 */
internal suspend fun PricePlansCarouselEffect(
    pagerState: PagerState,
    onPageSelected: State<(Int) -> Unit>
) {
    // Suspends for as long as collection runs; each collected page is handed to the action held in
    // onPageSelected.
    snapshotFlow(PagerPageCountProvider(pagerState)).collect(
        PageChangeCollector(onPageSelected)
    )
}

/**
 * Returns the carousel's current page.
 */
private class PagerPageCountProvider(private val pagerState: PagerState) : () -> Int {
    /**
     * Re-read on every call, so it gives the page current at that moment.
     */
    override fun invoke(): Int {
        return pagerState.currentPage
    }
}

/**
 * Passes each collected page to the page selection action.
 */
private class PageChangeCollector<T>(
    private val onPageSelected: State<(Int) -> Unit>,
) : FlowCollector<T> {
    /**
     * Reads onPageSelected.value per page, so a newer action takes effect without restarting
     * collection.
     */
    override suspend fun emit(value: T) {
        val page = value as Int
        (onPageSelected.value)(page)
    }
}
