package presentation.util

import org.threeten.bp.Instant

/** [value] as a decimal with [decimals] fraction digits, or as many as it carries. */
fun formatDecimal(value: String, decimals: Int? = null): String = value.formatDecimal(integer = decimals)

/** A date with its time, e.g. "3 Mar 2024 at 14:05". */
fun formatDateTime(date: Instant): String = date.formatDateAtTime()

/** A percentage value as shown next to a price, e.g. "1.5" as "1.50%". */
fun formatDisplay(value: String): String = value.formatPercent()
