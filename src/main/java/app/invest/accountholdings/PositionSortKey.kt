package app.invest.accountholdings

import invest.product.Product

/** Holdings are listed by product name, ignoring case. */
internal val Product.sortKey: String get() = name.lowercase()
