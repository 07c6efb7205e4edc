/*
 * Date and number text helpers for the presentation layer. Each date function builds a
 * DateTimeFormatter for one pattern in the default locale and system zone, so output follows
 * device settings. formatByPrecision picks one of these per chart format. The public formatDate
 * and formatTime overloads convert ChartDate millis to an Instant first. formatPercent strips the
 * percent sign, reformats the number and can drop a leading minus.
 */
package presentation.util

import chart2.ChartDateFormat
import chart2.DataPoint
import chart.ChartDate
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale
import java.util.TreeMap

/**
 * Maps magnitude thresholds to abbreviation suffixes. A TreeMap allows a floor lookup for the
 * largest threshold not above a value, so 2_500_000 falls under 1_000_000 and gets "m".
 */
internal val suffixes: TreeMap<Long, String> = TreeMap<Long, String>().apply {
    put(1_000L, "k")
    put(1_000_000L, "m")
    put(1_000_000_000L, "bn")
    put(1_000_000_000_000L, "tn")
}

/**
 * Drops everything before the first digit, so "$-12" becomes "12". A string that starts with a
 * digit or has no digits is returned unchanged.
 */
internal fun String.dropLeadingNonDigits(): String =
    indexOfFirst { it.isDigit() }.takeIf { it > 0 }?.let { substring(it) } ?: this

internal fun Instant.formatMonthName(): String =
    DateTimeFormatter.ofPattern("MMMM").withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault()).format(this)

internal fun Instant.formatMonthYear(): String =
    DateTimeFormatter.ofPattern("MMMM yyyy").withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault()).format(this)

/**
 * A null format gives an empty string. DAY_ONLY and DATETIME both show date and time, while
 * MORE_THAN_DAY and DATE both show the short date.
 */
internal fun formatByPrecision(dataPoint: DataPoint, format: ChartDateFormat?) =
    with(Instant.ofEpochMilli(dataPoint.date.millis)) {
        when (format) {
            null -> ""
            ChartDateFormat.MONTH_ONLY -> formatMonthYear()
            ChartDateFormat.DAY_ONLY -> formatDateAtTime()
            ChartDateFormat.MORE_THAN_DAY -> formatShortDate()
            ChartDateFormat.DATE -> formatShortDate()
            ChartDateFormat.DATETIME -> formatDateAtTime()
        }
    }

// Time only for today, day and month within the current year, full date otherwise.
internal fun Instant.formatRelativeDate(): String {
    val now = Instant.now()
    val dateZoned = ZonedDateTime.ofInstant(this, ZoneId.systemDefault())
    val nowZoned = ZonedDateTime.ofInstant(now, ZoneId.systemDefault())
    // Matching both year and day of year means today; checking the year keeps the same day in
    // another year from counting as today.
    val pattern = when {
        // same year and same day of year
        dateZoned.year == nowZoned.year && dateZoned.dayOfYear == nowZoned.dayOfYear -> "HH:mm"
        // Any other day in the current year leaves the year out of the output.
        ZonedDateTime.ofInstant(this, ZoneId.systemDefault()).year == ZonedDateTime.ofInstant(now, ZoneId.systemDefault()).year -> "d MMM"
        else -> "dd-MM-yyyy"
    }
    return DateTimeFormatter.ofPattern(pattern).withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault()).format(this)
}

internal fun Instant.formatIsoDateTime(): String =
    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault()).format(this)

/**
 * The quoted 'at' is literal text placed between the date and the 24-hour time.
 */
internal fun Instant.formatDateAtTime(): String =
    DateTimeFormatter.ofPattern("d MMM y 'at' HH:mm").withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault()).format(this)

/**
 * The short style uses the abbreviated month name and the long style the full name.
 */
internal fun Instant.formatDayMonthYear(isShortFormat: Boolean = false): String {
    val style = if (isShortFormat) "MMM" else "MMMM"
    return DateTimeFormatter.ofPattern("d $style y").withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault()).format(this)
}

internal fun Instant.formatShortDate(): String =
    DateTimeFormatter.ofPattern("d MMM y").withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault()).format(this)

internal fun Instant.formatTime(): String =
    DateTimeFormatter.ofPattern("HH:mm").withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault()).format(this)

internal fun String.formatPercent(
    precision: Int? = 2,
    ignoreSign: Boolean = false
): String {
    // The trailing percent sign is removed before formatting and added back afterwards; ignoreSign
    // is passed as a constant predicate together with HyphenStripper, which removes a leading
    // minus.
    val formatted = removeSuffix("%").formatDecimal(integer = precision)
    return if (formatted.isEmpty()) {
        ""
    } else {
        "${formatted.updateIf(ConstantBooleanLambda(ignoreSign), HyphenStripper)}%"
    }
}

/** A day, month and year; the short style abbreviates the month. */
fun formatDate(date: Instant, isShortFormat: Boolean = false): String = date.formatDayMonthYear(isShortFormat)

/**
 * ChartDate millis are read as epoch milliseconds and passed on to the Instant overload.
 */
fun formatDate(date: ChartDate, isShortFormat: Boolean = false): String =
    formatDate(Instant.ofEpochMilli(date.millis), isShortFormat)

/** Hours and minutes in the device's zone. */
fun formatTime(date: ChartDate): String = Instant.ofEpochMilli(date.millis).formatTime()

/**
 * The extension Instant.formatTime compiles to the same JVM signature, so this overload needs a
 * distinct JVM name.
 */
@JvmName("formatInstantTime")
fun formatTime(date: Instant): String = date.formatTime()
