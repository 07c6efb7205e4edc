/*
 * Shows the price-type disclaimer with start, top and bottom padding. Reading state.value
 * subscribes to changes, and a null price type falls back to DELAYED.
 */
package app.watchlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import link.PriceType

@Composable
private fun WatchlistProgressContent(
    state: State<PriceType?>,
) {
    app.ui.components.DisclaimerText(
        modifier = androidx.compose.ui.Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
        text = app.ui.components.disclaimerFor(state.value ?: link.PriceType.DELAYED)
    )
}
