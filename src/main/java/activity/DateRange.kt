package activity

/**
 * A chosen span of days, as epoch milliseconds from the date range picker.
 */
data class DateRange(val start: Long, val end: Long)
