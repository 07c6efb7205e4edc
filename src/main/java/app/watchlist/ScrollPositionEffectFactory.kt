/*
 * Builds the DisposableEffect result for the watchlist list; the effect does no setup and only
 * returns a ScrollPositionRestorer, which hands the first visible index and offset to
 * onScrollChanged when the effect is disposed.
 */
package app.watchlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class ScrollPositionEffectFactory(
    private val viewModel: LazyListState,
    private val onScrollChanged: (Int, Int) -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return ScrollPositionRestorer(
            viewModel,
            onScrollChanged
        )
    }
}
