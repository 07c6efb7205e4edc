/*
 * Formats a Money value as a localized currency string, taking the number of fraction digits from
 * the amount text when no precision is given. Formatters are cached per currency and digit count.
 * Each call clones the cached formatter before using it, so the shared instance is never formatted
 * on directly.
 */
package presentation.util

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import money.Money

/**
 * Keyed by currency and fraction-digit count and shared across threads, which is why it is a
 * concurrent map.
 */
private val formatterCache = ConcurrentHashMap<Pair<Currency, Int>, NumberFormat>()

internal fun Money.formatCurrency(
    precision: Int? = null
): String {
    val amountString = amount
    // For example, amount "12.345" with no precision gives 3 digits, and "12" has no dot and gives
    // 0.
    val precisionDecimal = precision
        ?: (if (amountString.any { it == '.' }) amountString.substringAfterLast('.') else "").length
    val currency = this.currency

    val format = formatterCache.getOrPut(Pair(currency, precisionDecimal)) {
        val format = NumberFormat.getCurrencyInstance(
            if (currency.currencyCode == "USD") {
                Locale.US
            } else {
                Locale.getDefault()
            }
        )
        format.currency = currency
        format.minimumFractionDigits = precisionDecimal
        format.maximumFractionDigits = precisionDecimal
        format
    }.clone() as NumberFormat

    return format.format(BigDecimal(amountString))
}

object AmountFormatter {
    fun format(money: Money, precision: Int?): String = money.formatCurrency(precision)
}

/** The amount in its currency with [decimals] fraction digits, or as many as it carries. */
fun Money.format(decimals: Int? = null): String = formatCurrency(decimals)

fun formatAmount(money: Money?, precision: Int?): String? = money?.formatCurrency(precision)
