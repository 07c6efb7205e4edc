/*
 * View event carrying a single ignoreMixedPrice flag; equality compares that flag.
 */
package app.ui.components

import app.presentation.core.ViewEvent

data class LatestPriceUpdateTimeViewEvent(val ignoreMixedPrice: Boolean) : ViewEvent
