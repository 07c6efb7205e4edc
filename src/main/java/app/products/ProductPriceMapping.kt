/*
 * Merges batch price data into discover products by matching on product id, and rebuilds each
 * matched product's formatted price fields.
 */
package app.products

import app.core.toCurrency as currencyFromCode
import app.discover2.DiscoverCategoryProduct
import app.discover2.DiscoverCategoryProductPrice
import com.bralatro.mobile.android.invest.data.api.model.BatchProductPriceDTO
import money.Money
import presentation.util.AmountFormatter
import presentation.util.PercentageFormatter

internal fun List<DiscoverCategoryProduct>.applyBatchPrices(
    pricesByProduct: Map<String, BatchProductPriceDTO>,
): List<DiscoverCategoryProduct> {
    return map { product ->
        val priceDto = pricesByProduct[product.id] ?: return@map product
        product.copy(
            price = DiscoverCategoryProductPrice(
                price = AmountFormatter.format(
                    Money(priceDto.price.mid.ifBlank { "0.0" }, currencyFromCode(priceDto.price.currencyCode.ifBlank { "GBP" })),
                    null,
                ),
                priceDifference = Money(
                    priceDto.change.amount.ifEmpty { "0.0" },
                    product.currency.currencyCode,
                ),
                percentageDifference = PercentageFormatter.format(priceDto.change.percent),
            ),
        )
    }
}
