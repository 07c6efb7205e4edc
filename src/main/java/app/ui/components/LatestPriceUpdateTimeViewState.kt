/*
 * Holds the label text for the latest price update time.
 */
package app.ui.components

import app.presentation.core.ViewState

data class LatestPriceUpdateTimeViewState(
    val lastPriceLabelText: String,
) : ViewState
