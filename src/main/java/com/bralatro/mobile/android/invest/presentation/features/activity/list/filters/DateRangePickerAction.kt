/*
 * Opens a Material date range picker and reports the user's confirmed range through
 * onRangeSelected. The class is used as a plain function: each invoke builds the constraints, the
 * picker and its confirm listener, then shows a new dialog.
 */
package com.bralatro.mobile.android.invest.presentation.features.activity.list.filters

import activity.DateRange
import androidx.core.util.Pair
import app.presentation.filters.PairToRangeMapper
import app.presentation.filters.PositiveButtonClickListener
import com.bralatro.mobile.android.invest.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import chart.ChartDate
import androidx.fragment.app.FragmentActivity

class DateRangePickerAction(
    val fragment: FragmentActivity,
    val selection: Long,
    val initialRange: DateRange?,
    val onRangeSelected: (DateRange) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The calendar runs from the month of selection up to now. The validator disables days
        // after the current moment, so no future date can be picked.
        val constraints = CalendarConstraints.Builder()
            .setStart(selection)
            .setEnd(ChartDate.current().toEpochMillis())
            .setValidator(DateValidatorPointBackward.before(ChartDate.current().toEpochMillis()))
            .build()

        val picker = MaterialDatePicker.Builder
            .dateRangePicker()
            .apply {
                // Preselects initialRange when it is given; with null the picker opens with
                // nothing selected.
                initialRange?.let { setSelection(Pair(it.start, it.end)) }
            }
            .setTheme(R.style.account_activity_date_picker)
            .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            .setCalendarConstraints(constraints)
            .build()
            .apply { addOnPositiveButtonClickListener(PositiveButtonClickListener(0, PairToRangeMapper(onRangeSelected))) }

        picker.show(fragment.supportFragmentManager, "DateRange")
    }
}
