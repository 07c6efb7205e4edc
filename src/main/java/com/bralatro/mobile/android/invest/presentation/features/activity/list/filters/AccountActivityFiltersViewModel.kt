/*
 * Holds the filter screen state for one account: it loads the filter configuration once at
 * creation, then tracks the chosen activity type and date range. The public select and reset
 * methods wrap handler objects that post FiltersEvent values through setEvent. onEvent turns each
 * event into a copy of the current Data state.
 */
package com.bralatro.mobile.android.invest.presentation.features.activity.list.filters

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import kotlinx.coroutines.launch
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import app.activity2.ActivityRepository
import activity.DateRange
import com.bralatro.mobile.android.invest.data.api.model.ActivityTypeDTO

class AccountActivityFiltersViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: ActivityRepository
) : BaseViewModel() {

    /**
     * Throws at construction if the saved state has no "account_id" entry.
     */
    val accountId: String = requireNotNull(savedStateHandle["account_id"])

    init {
        // On success this builds Data with no selection set; on failure it switches to Error.
        viewModelScope.launch {
            repository
                .config(accountId)
                .onSuccess { config ->
                    setState {
                        AccountActivityFiltersViewState.Data(
                            config = config,
                            selectedActivityType = null,
                            selectedDataRange = null
                        )
                    }
                }
                .onFailure {
                    setState { AccountActivityFiltersViewState.Error }
                }
        }
    }

    override fun createInitialState(): ViewState = AccountActivityFiltersViewState.Loading

    override fun onEvent(event: ViewEvent) {
        event as FiltersEvent
        // Events that arrive while the state is Loading or Error are dropped, because there is no
        // Data to copy.
        val state = getUiState().value as? AccountActivityFiltersViewState.Data
            ?: return

        when (event) {
            is FiltersEvent.DateRangeChanged -> {
                setState {
                    state.copy(selectedDataRange = event.dateRange)
                }
            }

            is FiltersEvent.ActivityTypeChanged -> {
                setState {
                    state.copy(selectedActivityType = event.activityType)
                }
            }

            is FiltersEvent.ResetFilters -> {
                // Clears both selections but keeps the loaded config.
                setState {
                    state.copy(
                        selectedActivityType = null,
                        selectedDataRange = null
                    )
                }
            }
        }
    }

    fun onResetFilters() = ResetFiltersHandler(this).invoke()

    fun onDateRangeSelected(dateRange: DateRange?) {
        // A null range is skipped, so the current selection stays in place rather than being
        // cleared.
        dateRange?.let(DateRangeSelectedHandler(this))
    }

    fun onActivityTypeSelected(activityType: ActivityTypeDTO) = ActivityTypeSelectedHandler(this).invoke(activityType)
}
