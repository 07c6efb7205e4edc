/*
 * Function value that wraps a picked date range in a DateRangeChanged event and posts it to the
 * filter view model.
 */
package com.bralatro.mobile.android.invest.presentation.features.activity.list.filters

import activity.DateRange

class DateRangeSelectedHandler(private val viewModel: AccountActivityFiltersViewModel) : (DateRange) -> Unit {
    override fun invoke(it: DateRange) {
        viewModel.setEvent(FiltersEvent.DateRangeChanged(it))
    }
}
