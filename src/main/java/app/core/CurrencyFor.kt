package app.core

import java.util.Currency

/** The currency of an ISO 4217 code such as "GBP"; throws IllegalArgumentException for an unknown code. */
fun currencyFor(code: String): Currency = Currency.getInstance(code)

fun toCurrency(code: String): Currency = currencyFor(code)

@JvmName("stringToCurrency")
fun String.toCurrency(): Currency = currencyFor(this)
