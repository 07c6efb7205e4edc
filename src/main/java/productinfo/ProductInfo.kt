package productinfo

import invest.product.Product

fun isFund(product: Product?): Boolean = app.productinfo.isFund(product)

/** The line under a product's name: its ticker and exchange. */
fun productSubtitle(product: Product): String = "${product.tickerSymbol} · ${product.exchange}"
