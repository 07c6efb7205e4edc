/*
 * Builds a Filter from the Data state captured at construction and passes it to the callback, so
 * selections made later are not seen.
 */
package com.bralatro.mobile.android.invest.presentation.features.activity.list.filters

import activity.Filter

internal class ApplyFilters(
    private val onApply: (Filter) -> Unit,
    private val state: AccountActivityFiltersViewState.Data
) : () -> Unit {

    override fun invoke() {
        onApply(
            Filter(
                state.selectedDataRange,
                state.selectedActivityType
            )
        )
    }
}
