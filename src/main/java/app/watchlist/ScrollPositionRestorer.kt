package app.watchlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult

// Reports the list's current scroll position when the effect is disposed.
internal class ScrollPositionRestorer(
    private val viewModel: LazyListState,
    private val onScrollChanged: (Int, Int) -> Unit
) : DisposableEffectResult {
    /**
     * Read at dispose time, so the reported position is the last one before leaving composition.
     */
    override fun dispose() {
        val firstIndex = viewModel.firstVisibleItemIndex
        val firstOffset = viewModel.firstVisibleItemScrollOffset
        onScrollChanged(firstIndex, firstOffset)
    }
}
