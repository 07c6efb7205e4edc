package com.bralatro.mobile.android.invest.presentation.features.activity.list.filters

import activity.DateRange
import androidx.appcompat.app.AppCompatActivity

/** Opens the system date range picker from minDate to today, preselecting selected. */
internal fun systemDatePickerRange(
    activity: AppCompatActivity,
    selected: DateRange?,
    title: String,
    onDateRangeSelected: (DateRange?) -> Unit,
    minDate: Long,
) = DateRangePickerAction(activity, minDate, selected, onDateRangeSelected).invoke()

/** The chosen date range of the filters. */
val AccountActivityFiltersViewState.Data.selectedDateRange: DateRange? get() = selectedDataRange
