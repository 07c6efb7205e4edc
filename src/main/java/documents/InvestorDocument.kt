package documents

/** The key investor document of a product, fetched by the product's id. */
data class InvestorDocument(val productId: String)
