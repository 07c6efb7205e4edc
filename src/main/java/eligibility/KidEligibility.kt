package eligibility

import invest.product.AssetClass
import invest.product.Product

/** Funds come with a key investor information document. */
fun Product.isKidEligible(): Boolean = assetClass == AssetClass.FUND
