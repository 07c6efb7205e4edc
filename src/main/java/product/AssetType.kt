package product

/** The kind of a product as the asset details name it. */
typealias AssetType = invest.product.AssetClass
