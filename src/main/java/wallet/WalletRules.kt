package wallet

import common.toCurrency
import invest.account.Wallet
import java.util.Currency

/** The wallet's currency. */
val Wallet.currency: Currency get() = toCurrency()

/** A wallet with money available to invest can fund a buy. */
fun Wallet.isAvailable(): Boolean = availableToInvest.isPositive()
