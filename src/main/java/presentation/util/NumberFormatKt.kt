/*
 * Formats a numeric string with a locale-aware NumberFormat, reusing one cached formatter per
 * locale and fraction-digit count, and maps a numeric string to a plural index.
 */
package presentation.util

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Shared across threads, so each locale and digit-count pair is configured only once.
 */
private val formatCache = ConcurrentHashMap<Pair<Locale, Int>, NumberFormat>()

/**
 * For example, "12.50" has a positive fraction "50" and gets 2 digits, while "12.0" has a zero
 * fraction and gets 0 digits, giving "12".
 */
public fun String.formatDecimal(
    locale: Locale = Locale.getDefault(),
    integer: Int? = null
): String {
    // Without an explicit digit count, keep the fraction digits only when the fraction is non-zero
    val fractionDigits = integer ?: if (contains(".") &&
        (substringAfter(".", this).toBigIntegerOrNull()?.signum() ?: 0) > 0
    ) substringAfter(".", this).length else 0
    // The cached formatter is cloned because NumberFormat is not thread-safe, so callers never
    // share one instance.
    val numberFormat = formatCache
        .getOrPut(locale to fractionDigits) {
            NumberFormat
                .getNumberInstance(locale)
                .apply {
                    minimumFractionDigits = fractionDigits
                    maximumFractionDigits = fractionDigits
                }
        }.clone() as NumberFormat
    // Non-numeric input returns an empty string instead of throwing.
    return try {
        numberFormat.format(BigDecimal(this))
    } catch (e: NumberFormatException) {
        ""
    }
}

public fun String.pluralIndex(): Int {
    val number = toFloat()
    // Only exactly 1 gives index 1, while 0 or 1.5 give 2, and toFloat throws on non-numeric text.
    return when (number) {
        1f -> 1
        else -> 2
    }
}
