/*
 * Converts the API account summary into AccountSummary: text fields are parsed into type, open
 * date and currency, and every amount becomes Money with a currency code.
 */
package invest.account

import chart.ChartDate
import app.model.PortfolioMode
import com.bralatro.mobile.android.invest.data.api.model.AccountSummaryDTO
import com.bralatro.mobile.android.invest.data.api.model.MoneyDTO
import link.PriceType
import money.Money
import java.util.Currency

/**
 * Currency.getInstance throws IllegalArgumentException on an unknown currency code, so that case
 * fails the whole mapping.
 */
fun AccountSummaryDTO.toAccountSummary(): AccountSummary {
    return AccountSummary(
        id = id,
        type = AccountType.fromString(type),
        openDate = ChartDate.parse(openDate),
        currency = Currency.getInstance(currencyCode),
        availableToInvest = valuation.availableToInvest.toMoney(),
        positionsValue = valuation.positions.toMoney(),
        totalValuation = valuation.total.toMoney(),
        reservedAmount = valuation.reservedAmount.toMoney(),
        wallets = wallets.map { wallet ->
            with(wallet) {
                // Wallet amounts come as bare values and are paired with currencyCode here.
                Wallet(
                    availableToInvest = Money(availableToInvest, currencyCode),
                    reservedAmount = Money(reservedAmount, currencyCode),
                    withdrawableAmount = Money(withdrawableAmount, currencyCode),
                    interestRate = interestRate
                )
            }
        },
        priceType = when (valuation.priceTypes) {
            // There is no else branch, so adding a PortfolioMode value stops this from compiling
            // until it is mapped, and a missing mode gives no price type.
            null -> null
            PortfolioMode.ALL_DELAYED -> PriceType.DELAYED
            PortfolioMode.MIXED -> PriceType.MIXED
            PortfolioMode.ALL_LIVE -> PriceType.LIVE
        },
        isaAllowance = isaAllowance?.let {
            // Present only when the DTO carries an allowance, and all three amounts use the
            // summary's currencyCode.
            ISAAllowance(
                availableFundingAmount = Money(amount = it.availableFundingAmount, currencyCode = currencyCode),
                fundingAllowance = Money(amount = it.fundingAllowance, currencyCode = currencyCode),
                usedFundingAllowance = Money(amount = it.usedFundingAllowance, currencyCode = currencyCode)
            )
        }
    )
}

fun MoneyDTO.toMoney() = Money(value, currencyCode)
