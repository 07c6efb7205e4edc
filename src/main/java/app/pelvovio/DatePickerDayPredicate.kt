/*
 * Reports whether a date picker day can be selected, given the picker's bounds and a block flag.
 */
package app.pelvovio

import com.bralatro.mobile.android.invest.domain.nortefen.model.DatePicker

internal class DatePickerDayPredicate(
    private val data: DatePicker,
    private val blockSelection: Boolean
) : (Long) -> Boolean {
    /**
     * Both bounds are exclusive: a minimumDate of 100 becomes 100000 ms, and that exact instant is
     * rejected.
     */
    override fun invoke(utcTimeMillis: Long): Boolean {
        // Bounds are given in epoch seconds
        return utcTimeMillis > data.minimumDate.toLong() * 1000L &&
            utcTimeMillis < data.maximumDate.toLong() * 1000L &&
            !blockSelection
    }
}
