/*
 * Function value that posts a ResetFilters event to the filter view model when invoked.
 */
package com.bralatro.mobile.android.invest.presentation.features.activity.list.filters

class ResetFiltersHandler(private val viewModel: AccountActivityFiltersViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setEvent(FiltersEvent.ResetFilters)
    }
}
