package app.productinfo

import invest.product.AssetClass
import invest.product.Product

/** Funds get their own order summary rows. */
fun isFund(product: Product?): Boolean = product?.assetClass == AssetClass.FUND

/** The asset type shown before the exchange in the order summary. */
fun assetTypeLabel(product: Product): String = when (product.assetClass) {
    AssetClass.STOCK -> "Stock"
    AssetClass.ETF -> "ETF"
    AssetClass.FUND -> "Fund"
    AssetClass.BOND -> "Bond"
    AssetClass.OPTION -> "Option"
    AssetClass.INVESTMENT_TRUST -> "Investment trust"
    AssetClass.UNKNOWN -> ""
}
