/*
 * Carries one holding's display values as preformatted strings. Return on investment is a Money
 * amount paired with its text, and book cost is optional.
 */
package app.assetdetails

import invest.account.AccountType
import invest.product.AssetClass
import money.Money

data class HoldingViewState(
    val accountType: AccountType,
    val assetClass: AssetClass,
    val positionValue: String,
    val numHoldings: String,
    val avgPricePerShare: String,
    val returnOnInvestment: Pair<Money, String>,
    val bookCost: String?,
)
