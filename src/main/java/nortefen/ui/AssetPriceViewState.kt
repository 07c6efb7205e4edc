/*
 * Holds the asset price to display; null when the latest price result failed.
 */
package nortefen.ui

import app.presentation.core.ViewState
import money.Money

data class AssetPriceViewState(
    val price: Money?
) : ViewState
