package app.core

import java.util.Currency

/** The currency's symbol in the default locale, e.g. "£" for GBP. */
fun currencySymbol(currency: Currency): String = currency.symbol
