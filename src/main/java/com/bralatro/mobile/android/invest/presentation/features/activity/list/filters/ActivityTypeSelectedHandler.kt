/*
 * Function value that wraps a chosen activity type in an ActivityTypeChanged event and posts it to
 * the filter view model.
 */
package com.bralatro.mobile.android.invest.presentation.features.activity.list.filters

import com.bralatro.mobile.android.invest.data.api.model.ActivityTypeDTO

class ActivityTypeSelectedHandler(private val viewModel: AccountActivityFiltersViewModel) : (ActivityTypeDTO) -> Unit {
    override fun invoke(it: ActivityTypeDTO) {
        viewModel.setEvent(FiltersEvent.ActivityTypeChanged(it))
    }
}
