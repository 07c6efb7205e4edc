/*
 * Turns one combined product result into the last-price label text and writes it into the view
 * model's state. Funds show a string built from the price date, open markets pick a string from
 * the quote's price type, and closed markets show the market-close string. A failed result yields
 * an empty label.
 */
package app.ui.components

import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.common.LatestPriceUpdateTimeViewModel
import app.productinfo.isFund
import presentation.util.formatDate
import presentation.util.formatTime
import kotlin.NoWhenBranchMatchedException
import kotlin.Unit
import invest.product.Product
import invest.product.ProductStatus

class BuildLastPriceLabelCoroutine(
    private val viewModel: LatestPriceUpdateTimeViewModel
) : suspend (Result<Triple<Boolean, Product, ProductStatus>>) -> Unit {
    override suspend fun invoke(result: Result<Triple<Boolean, Product, ProductStatus>>) {
        val lastPriceLabelText = result.fold(
            onSuccess = { (ignoreMixedPrice, product, productStatus) ->
                val isFund = isFund(product)
                val stringProvider = viewModel.stringProvider
                if (isFund) {
                    stringProvider.getString(
                        R.string.product_latest_for_fund,
                        productStatus.price.priceDate?.let { formatDate(it, true) } ?: ""
                    )
                } else if (productStatus.isMarketOpen) {
                    val quote = productStatus.price
                    val marketStatus = quote.priceType
                    // This is formatted before the branch is chosen, even though only ordinal 1
                    // puts the time into its string.
                    val updateTime = formatTime(quote.timestamp)
                    // The branch is chosen by enum position, so reordering the price-type
                    // constants changes which string appears. With ordinal 2 the label is empty
                    // when ignoreMixedPrice is true and shows market-close otherwise.
                    when (marketStatus.ordinal) {
                        0 -> stringProvider.getString(R.string.product_latest_price_market_open_live)
                        1 -> stringProvider.getString(R.string.product_latest_price_update, updateTime)
                        2 -> if (!ignoreMixedPrice) {
                            stringProvider.getString(R.string.product_latest_price_market_close)
                        } else {
                            ""
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    stringProvider.getString(R.string.product_latest_price_market_close)
                }
            },
            onFailure = { "" }
        )
        // The empty string from a failure is still written, which clears any earlier label text.
        viewModel.setState(SetLabelTextState(lastPriceLabelText))
    }
}
