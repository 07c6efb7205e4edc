package presentation.util

import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/** The day of this instant in UTC as "yyyy-MM-dd", the form the activity query takes. */
fun Instant.asDateFormat(): String = DateTimeFormatter.ISO_LOCAL_DATE.withZone(ZoneOffset.UTC).format(this)
