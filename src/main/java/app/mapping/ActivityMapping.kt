/*
 * Maps an API activity summary to ActivityDetails, copying every field unchanged except the date.
 */
package app.mapping

import activity.ActivityDetails
import chart.ChartDate
import com.bralatro.mobile.android.invest.data.api.model.ActivitySummaryDTO
import org.threeten.bp.Instant

/**
 * The date is found by parsing timestamp with ChartDate and building an Instant from its epoch
 * millis.
 */
fun ActivitySummaryDTO.toDomain() = ActivityDetails(
    id = id,
    accountId = accountId,
    date = Instant.ofEpochMilli(ChartDate.parse(timestamp).millis),
    type = type,
    name = name,
    description = description,
    linkedDocumentId = linkedDocumentId,
    properties = properties
)
