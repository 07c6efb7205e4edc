/*
 * Loads one activity's details for the id taken from navigation state and exposes the result as
 * `ActivityDetailsState`. The state starts as `LoadingState`, then the single load started in
 * `init` replaces it with `LoadedState` or `ErrorState`. There is no retry, so an error stays
 * until a new view model is created.
 */
package com.bralatro.mobile.android.invest.presentation.features.activity.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.EventStateViewModel as BaseViewModel
import kotlinx.coroutines.launch
import app.activity2.ActivityRepository
import app.presentation.core.ViewEvent

class AccountActivityDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: ActivityRepository
) : BaseViewModel<ViewEvent, ActivityDetailsState>() {

    /**
     * Read once at construction; a missing id makes creating the view model throw instead of
     * loading with no id.
     */
    val activityId: String = savedStateHandle.get<String>("activity_id")
        ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Properties initialise in declaration order, so `activityId` is already set when this block
     * starts the load.
     */
    init {
        loadActivityDetails()
    }

    private fun loadActivityDetails() {
        viewModelScope.launch {
            val result = repository.activityDetails(activityId = activityId)
            // Success and failure are exclusive, so exactly one of the two `setState` calls runs
            // per load.
            if (result.isSuccess) {
                val model = result.getOrThrow()
                setState {
                    ActivityDetailsState.LoadedState(model)
                }
            }
            if (result.isFailure) {
                setState {
                    ActivityDetailsState.ErrorState
                }
            }
        }
    }

    override fun createInitialState() = ActivityDetailsState.LoadingState
}
