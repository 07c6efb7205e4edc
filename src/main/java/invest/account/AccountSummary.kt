/*
 * Holds one account's summary: identity, type, open date, currency, valuation amounts, wallets,
 * price type and an optional ISA allowance, built by toAccountSummary.
 */
package invest.account

import chart.ChartDate
import link.PriceType
import money.Money
import java.util.Currency

data class AccountSummary(
    val id: String,
    val type: AccountType,
    val openDate: ChartDate,
    val currency: Currency,
    /** Amount that is available to invest */
    val availableToInvest: Money,
    val positionsValue: Money,
    val totalValuation: Money,
    val reservedAmount: Money,
    val priceType: PriceType?,
    val wallets: List<Wallet>,
    val isaAllowance: ISAAllowance?,
)
