package product

import invest.product.AssetClass
import invest.product.Product

/** Funds are listed without a ticker. */
val Product.isTickerHidden: Boolean get() = assetClass == AssetClass.FUND

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Product.tickerSymbol: String get() = tickerSymbol
