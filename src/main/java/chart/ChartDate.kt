package chart

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

/**
 * A point in time with millisecond precision. Its string form is the ISO-8601 instant, which
 * parse reads back.
 */
data class ChartDate(val millis: Long) : Comparable<ChartDate> {

    fun toMillis(): Long = millis

    fun toEpochMillis(): Long = millis

    override fun compareTo(other: ChartDate): Int = millis.compareTo(other.millis)

    override fun toString(): String = Instant.ofEpochMilli(millis).toString()

    companion object {
        fun now(): ChartDate = ChartDate(System.currentTimeMillis())

        fun current(): ChartDate = now()

        fun fromMillis(millis: Long): ChartDate = ChartDate(millis)

        /**
         * Reads an ISO-8601 instant, a date-time with an offset, or a plain date (taken as the
         * start of that day in UTC).
         */
        fun parse(text: String): ChartDate = ChartDate(
            when {
                text.length <= 10 -> LocalDate.parse(text).atStartOfDay(ZoneOffset.UTC).toInstant()
                text.endsWith("Z") -> Instant.parse(text)
                else -> OffsetDateTime.parse(text).toInstant()
            }.toEpochMilli()
        )

        fun from(text: String): ChartDate = parse(text)
    }
}
