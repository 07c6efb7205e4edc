/*
 * Converts Instants to and from JSON strings for Moshi through annotated methods.
 */
package com.bralatro.mobile.android.invest.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

internal class InstantAdapter {

    @FromJson
    fun fromJson(isoDate: String): Instant {
        // Text that is not an ISO-8601 instant throws a DateTimeParseException.
        return Instant.parse(isoDate)
    }

    @ToJson
    fun toJson(instant: Instant): String {
        // Output is local time in the device's default zone, with no offset and whole seconds.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
            .withLocale(Locale.getDefault())
            .withZone(ZoneId.systemDefault())
            .format(instant)
    }
}
