package app.priceplan2

import androidx.activity.a0_2
import c0.m0_2
import r0.x3_2
import vp.g_2

/**
 * Collects the carousel's current page and passes each value to [onPageSelected].
 *
 * @param[pagerState] carousel's current state.
 * @param[onPageSelected] action to execute when a page has been selected on the carousel.
 */
internal suspend fun PricePlansCarouselEffect(
    pagerState: m0_2,
    onPageSelected: x3_2<(Int) -> Unit>
) {
    // Suspends for as long as collection runs; each collected page is handed to the action held in
    // onPageSelected.
    a0_2.E(PagerPageCountProvider(pagerState)).c(
        PageChangeCollector(onPageSelected)
    )
}

/**
 * Returns the carousel's current page.
 */
private class PagerPageCountProvider(private val pagerState: m0_2) : () -> Int {
    /**
     * Re-read on every call, so it gives the page current at that moment.
     */
    override fun invoke(): Int {
        return pagerState.j()
    }
}

/**
 * Passes each collected page to the page selection action.
 */
private class PageChangeCollector<T>(
    private val onPageSelected: x3_2<(Int) -> Unit>,
) : g_2<T> {
    /**
     * Reads onPageSelected.value per page, so a newer action takes effect without restarting
     * collection.
     */
    override suspend fun a(value: T) {
        val page = value as Int
        (onPageSelected.value)(page)
    }
}
