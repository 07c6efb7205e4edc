package app.core

import java.util.Currency

/** The currency of the code, or null for a code that names none. */
fun isSelectedCurrency(code: String): Currency? = runCatching { Currency.getInstance(code) }.getOrNull()
