/*
 * Fills in the order ticket's product details from two flows: the product loaded from the
 * repository and the wallet currency of the selected account. Once both flows have a value,
 * combine re-runs its block whenever either one emits. Each successful product result writes the
 * currency, asset class, FX flag and a freshly built disclaimer into the state. The disclaimer
 * takes one of two shapes. One has a single "risks_of_investing" link, and the other, used for
 * buys that need a key information document, adds a "kid_document" link.
 */
package app.orderticket

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import invest.product.AssetClass
import invest.product.Product as Product2
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import trading.order.TradeDirection

/**
 * Combines the product with the currency of the selected account and updates the
 * asset currency, asset class and disclaimer shown on the order ticket.
 */
internal suspend fun OrderTicketViewModel.observeProductDetails() {
    // The result is unwrapped with fold below, so a failed load still reaches the combine block
    // instead of ending the flow.
    val productChannel = productRepository.getProduct(productId, false)
    // Nulls are dropped, so nothing is combined until an account is chosen. There is no distinct
    // filter here, so re-selecting an account with the same currency still rebuilds the state.
    val walletCurrencyChannel = accountSelectedChannel
        .filterNotNull()
        .map { it.walletCurrency }

    // The trade direction is read from the current state at emission time, so the disclaimer is
    // rebuilt only when the product or the wallet currency emits.
    combine(productChannel, walletCurrencyChannel) { productResult, walletCurrency ->
        productResult.fold(
            onSuccess = { product ->
                setState {
                    // showFXRates is true when the two currencies differ, for example a USD
                    // product with a GBP wallet. On failure only showFXRates is set to true, and
                    // the other fields keep their previous values.
                    copy(
                        assetCurrency = product.currency,
                        assetClass = product.assetClass,
                        showFXRates = product.currency != walletCurrency,
                        disclaimerText = buildDisclaimer(
                            product = product,
                            tradeDirection = state.value.tradeDirection,
                        ),
                    )
                }
            },
            onFailure = {
                setState { copy(showFXRates = true) }
            },
        )
    }.collect()
}

/**
 * Both shapes start with the same risks link and end with the same FUND or live-pricing sentence.
 * They differ only in the opening string and the extra KID link.
 */
private fun OrderTicketViewModel.buildDisclaimer(
    product: Product2,
    tradeDirection: TradeDirection,
): AnnotatedString {
    val formatter = disclaimerFormatter
    val stringProvider = formatter.stringProvider
    val buy = tradeDirection == TradeDirection.BUY
    // Only buys can need a KID. A SELL of an ETF gives false and gets the general disclaimer,
    // while a BUY of an INVESTMENT_TRUST gives true.
    val requiresKid = buy && (product.assetClass == AssetClass.ETF ||
            product.assetClass == AssetClass.INVESTMENT_TRUST ||
            requiresKid(product))

    if (!requiresKid) {
        // Sells and assets without a KID only get the general disclaimer
        return buildAnnotatedString {
            withStyle(SpanStyle(color = formatter.primaryColor)) {
                append(stringProvider.getString(R.string.order_ticket_disclaimer_section_1))
            }
            // The tag and item are the same string so a click handler can find this range by tag.
            // The pop below limits the annotation to the section_2 text.
            pushStringAnnotation("risks_of_investing", "risks_of_investing")
            withStyle(SpanStyle(color = formatter.secondaryColor, fontWeight = FontWeight.Bold)) {
                append(stringProvider.getString(R.string.order_ticket_disclaimer_section_2))
            }
            // Closes the link annotation
            pop()

            withStyle(SpanStyle(color = formatter.primaryColor)) {
                append(".")

                // FUND gets section_3, and every other asset class gets the live-pricing variant.
                if (product.assetClass == AssetClass.FUND) {
                    append(
                        stringProvider.getString(
                            R.string.order_ticket_disclaimer_section_3
                        )
                    )
                } else {
                    append(
                        stringProvider.getString(
                            R.string.order_ticket_disclaimer_section_3_live_pricing
                        )
                    )
                }
            }
        }
    }

    // Reached only for buys. ETFs and products where requiresKid(product) holds get the key
    // investor information document text, so the other string is left for investment trusts that
    // fail that check.
    val kidSectionText = if (product.assetClass == AssetClass.ETF ||
        requiresKid(product)
    ) {
        stringProvider.getString(R.string.order_ticket_key_investor_information_document)
    } else {
        stringProvider.getString(R.string.order_ticket_key_information_document)
    }

    return buildAnnotatedString {
        // Part 1: The opening sentence.
        withStyle(SpanStyle(color = formatter.primaryColor)) {
            append(
                stringProvider.getString(
                    R.string.order_ticket_disclaimer_with_kid_section_1
                )
            )
        }

        pushStringAnnotation("risks_of_investing", "risks_of_investing")

        // Part 2: The bolded risks link.
        withStyle(SpanStyle(color = formatter.secondaryColor, fontWeight = FontWeight.Bold)) {
            append(stringProvider.getString(R.string.order_ticket_disclaimer_section_2))
        }

        // Closes the link annotation
        pop()

        // Part 3: The KID document link
        withStyle(SpanStyle(color = formatter.primaryColor)) {
            append(
                stringProvider.getString(
                    R.string.order_ticket_disclaimer_with_kid_section_2
                )
            )
        }
        // A second tag, so clicks on the KID text can be told apart from clicks on the risks link.
        pushStringAnnotation("kid_document", "kid_document")
        withStyle(SpanStyle(color = formatter.secondaryColor, fontWeight = FontWeight.Bold)) {
            append(kidSectionText)
        }

        // Closes the link annotation
        pop()

        // Part 4: The standard final sentence.
        withStyle(SpanStyle(color = formatter.primaryColor)) {
            append(".")

            // Same FUND split as the general disclaimer, so both shapes close with the same
            // sentence.
            if (product.assetClass == AssetClass.FUND) {
                append(
                    stringProvider.getString(
                        R.string.order_ticket_disclaimer_section_3
                    )
                )
            } else {
                append(
                    stringProvider.getString(
                        R.string.order_ticket_disclaimer_section_3_live_pricing
                    )
                )
            }
        }
    }
}
