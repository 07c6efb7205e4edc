/*
 * Describes the filter screen as loading, failed, or holding the loaded filter configuration along
 * with the current activity type and date range, either of which may be unset.
 */
package com.bralatro.mobile.android.invest.presentation.features.activity.list.filters

import activity.DateRange
import activity.FiltersConfiguration
import com.bralatro.mobile.android.invest.data.api.model.ActivityTypeDTO
import app.presentation.core.ViewState

sealed class AccountActivityFiltersViewState : ViewState {

    data class Data(
        val config: FiltersConfiguration,
        val selectedActivityType: ActivityTypeDTO?,
        val selectedDataRange: DateRange?
    ) : AccountActivityFiltersViewState()

    object Loading : AccountActivityFiltersViewState()
    object Error : AccountActivityFiltersViewState()
}
