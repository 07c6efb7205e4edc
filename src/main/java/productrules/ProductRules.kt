package productrules

import invest.product.AssetClass
import invest.product.Product

/** Funds deal once a day at a single price, so they take market orders only. */
fun Product.isMarketOrderOnly(): Boolean = assetClass == AssetClass.FUND
