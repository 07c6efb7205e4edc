package app.discover

import app.discover2.DiscoverCategoryProduct
import app.discover2.DiscoverCategoryProductPrice

/** Which line of a product row: the price (TOP) or its change (BOTTOM). */
enum class PriceInfoType { TOP, BOTTOM }

/** The product's price, once loaded. */
val DiscoverCategoryProduct.priceInfo: DiscoverCategoryProductPrice? get() = price
