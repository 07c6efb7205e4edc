package pricetype

import invest.product.Product

/** Prices are live for products the user's price plan covers, delayed otherwise. */
fun Product.isPriceRealTime(): Boolean = allowedInPricePlan

/** The short upper-case label of a non-live price. */
fun Product.getShortPriceTypeUpper(): String = if (isPriceRealTime()) "LIVE" else "DELAYED"
