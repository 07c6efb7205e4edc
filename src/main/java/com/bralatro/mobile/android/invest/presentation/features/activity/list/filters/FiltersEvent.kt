/*
 * Lists the three changes the filter view model accepts: a new date range, a new activity type, or
 * clearing both selections.
 */
package com.bralatro.mobile.android.invest.presentation.features.activity.list.filters

import activity.DateRange
import com.bralatro.mobile.android.invest.data.api.model.ActivityTypeDTO
import app.presentation.core.ViewEvent

internal sealed class FiltersEvent : ViewEvent {

    data class DateRangeChanged(val dateRange: DateRange) : FiltersEvent()
    data class ActivityTypeChanged(val activityType: ActivityTypeDTO) : FiltersEvent()
    object ResetFilters : FiltersEvent()
}
