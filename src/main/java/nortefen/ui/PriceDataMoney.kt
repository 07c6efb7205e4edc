package nortefen.ui

import app.pricedata.PriceData

/** The price shown for an asset: its mid price. */
internal val PriceData.money get() = mid
