package common

import invest.account.Wallet
import invest.product.ProductStatusPosition
import java.util.Currency

/** Whether the account with this id holds any of the product's positions. */
fun String.isHoldingProductIn(positions: List<ProductStatusPosition>): Boolean =
    positions.any { it.account.accountId == this }

/** The wallet's currency. */
fun Wallet.toCurrency(): Currency = availableToInvest.currency

object OrderTypeChecks {
    /** Whether the account holds the product, judged by the product's positions. */
    fun isAccountHolding(accountId: String, positions: List<ProductStatusPosition>): Boolean =
        accountId.isHoldingProductIn(positions)
}
