package app.orderticket

import invest.product.AssetClass
import invest.product.Product

/**
 * Funds are sold with a key investor information document, like ETFs; investment trusts come with
 * a key information document instead.
 */
internal fun requiresKid(product: Product): Boolean = product.assetClass == AssetClass.FUND
