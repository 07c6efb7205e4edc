package presentation.util

import chart2.ChartDateFormat
import chart2.DataPoint
import gr.d_2
import gr.f_2
import gr.p_2
import ir.b_2
import java.util.Locale
import java.util.TreeMap
import qp.o

/**
 * Ascending thresholds: 1_500_000 sits between the "m" and "bn" keys.
 */
internal val suffixes: TreeMap<Long, String> = TreeMap<Long, String>().apply {
    put(1_000L, "k")
    put(1_000_000L, "m")
    put(1_000_000_000L, "bn")
    put(1_000_000_000_000L, "tn")
}

/**
 * "£12.50" gives "12.50"; no digit or a leading digit returns the string unchanged.
 */
internal fun String.dropLeadingNonDigits(): String =
    indexOfFirst { it.isDigit() }.takeIf { it > 0 }?.let { substring(it) } ?: this

internal fun d_2.formatMonthName(): String =
    b_2.b("MMMM").e(Locale.getDefault()).f(p_2.s()).a(this)

internal fun d_2.formatMonthYear(): String =
    b_2.b("MMMM yyyy").e(Locale.getDefault()).f(p_2.s()).a(this)

internal fun formatByPrecision(dataPoint: DataPoint, format: ChartDateFormat?) =
    with(dataPoint.date) {
        when (format) {
            // No format yields an empty string rather than a date.
            null -> ""
            ChartDateFormat.MONTH_ONLY -> formatMonthYear()
            ChartDateFormat.DAY_ONLY -> formatDateAtTime()
            ChartDateFormat.MORE_THAN_DAY -> formatShortDate()
        }
    }

// Time only for today, day and month within the current year, full date otherwise.
internal fun d_2.formatRelativeDate(): String {
    val now = d_2.u()
    val dateZoned = f_2.S(this, p_2.s())
    val nowZoned = f_2.S(now, p_2.s())
    val pattern = when {
        // same year and same day of year
        dateZoned.b.b == nowZoned.b.b && dateZoned.b.T() == nowZoned.b.T() -> "HH:mm"
        // Same year but a different day.
        f_2.S(this, p_2.s()).b.b == f_2.S(now, p_2.s()).b.b -> "d MMM"
        else -> "dd-MM-yyyy"
    }
    return b_2.b(pattern).e(Locale.getDefault()).f(p_2.s()).a(this)
}

internal fun d_2.formatIsoDateTime(): String =
    b_2.b("yyyy-MM-dd'T'HH:mm:ss").e(Locale.getDefault()).f(p_2.s()).a(this)

internal fun d_2.formatDateAtTime(): String =
    b_2.b("d MMM y 'at' HH:mm").e(Locale.getDefault()).f(p_2.s()).a(this)

/**
 * Full month name by default; the short style abbreviates it.
 */
internal fun d_2.formatDayMonthYear(isShortFormat: Boolean = false): String {
    val style = if (isShortFormat) "MMM" else "MMMM"
    return b_2.b("d $style y").e(Locale.getDefault()).f(p_2.s()).a(this)
}

internal fun d_2.formatShortDate(): String =
    b_2.b("d MMM y").e(Locale.getDefault()).f(p_2.s()).a(this)

internal fun d_2.formatTime(): String =
    b_2.b("HH:mm").e(Locale.getDefault()).f(p_2.s()).a(this)

internal fun String.formatPercent(
    precision: Int? = 2,
    ignoreSign: Boolean = false
): String {
    val formatted = o("%").formatDecimal(precision)
    // Empty input stays empty, without a bare "%".
    return if (formatted.isEmpty()) {
        ""
    } else {
        "${formatted.updateIf(ConstantBooleanLambda(ignoreSign), HyphenStripper)}%"
    }
}
