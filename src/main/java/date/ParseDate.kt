package date

import org.threeten.bp.LocalDate

/** The day of an ISO date such as "2030-06-01" (any time part is ignored). */
fun String.parseDate(): LocalDate = LocalDate.parse(take(10))
