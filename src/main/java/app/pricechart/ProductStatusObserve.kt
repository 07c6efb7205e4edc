package app.pricechart

import app.products.ProductsRepository

/** The product's status (price, change, positions) as it is loaded. */
internal fun ProductsRepository.observe(productId: String, otp: String?) = productStatusFlow(productId, otp)
