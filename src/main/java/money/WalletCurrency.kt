package money

import invest.account.Wallet
import java.util.Currency

/** The currency a wallet holds; all of its amounts share it. */
val Wallet.currency: Currency
    get() = availableToInvest.currency

/** The currency used where no account currency is known yet. */
val defaultCurrency: Currency = Currencies.GBP
