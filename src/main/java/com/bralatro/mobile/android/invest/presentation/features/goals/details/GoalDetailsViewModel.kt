/*
 * Holds the details screen state for one account goal, found by the account_id and goal_id
 * saved-state keys. On creation it starts loading the goal details and observing the account
 * details in two separate coroutines. onEvent sends UI events to work in viewModelScope, and for
 * save and close it sets loading state first. A delete event is handled according to the current
 * errorState.
 */
package com.bralatro.mobile.android.invest.presentation.features.goals.details

import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.presentation.core.ViewEffect
import com.bralatro.mobile.android.invest.presentation.common.core.StateEventViewModel as BaseViewModel
import app.prilelin.PrileLinStrings
import goals.details.ui.GoalDetailsEvent
import goals.details.ui.GoalDetailsUiState
import goals.details.ui.GoalDetailsViewState
import goals.GoalsRepository
import app.goals.ui.GoalSetupSteps
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

public class GoalDetailsViewModel(
    internal val goalsRepository: GoalsRepository,
    internal val accountsRepository: AccountsRepository,
    internal val settings: GoalSetupSteps,
    internal val navigator: PrileLinStrings,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<GoalDetailsViewState, GoalDetailsEvent>() {

    /**
     * With no replay or buffer, values emitted while nothing is collecting are lost.
     */
    val refreshes = MutableSharedFlow<Unit>()

    /**
     * A missing key gives an empty string instead of null, so later calls get a non-null id.
     */
    internal val accountId: String by lazy { savedStateHandle.get<String>("account_id") ?: "" }

    internal val goalId: String by lazy { savedStateHandle.get<String>("goal_id") ?: "" }

    /**
     * Two separate launches let the details load and the account observation run at the same time,
     * so one can suspend without holding up the other.
     */
    init {
        viewModelScope.launch { loadAccountGoalDetails() }
        viewModelScope.launch { observeAccountDetails() }
    }

    override fun onEvent(event: GoalDetailsEvent) {
        // The base handling runs before the event is routed here.
        super.onEvent(event)
        when (event) {
            is GoalDetailsEvent.GoalEventRefresh -> viewModelScope.launch { handleRefresh() }
            is GoalDetailsEvent.GoalEventSave -> {
                // Loading is set synchronously, before the coroutine starts, so the UI updates at
                // once.
                this.setState { setLoading() }
                viewModelScope.launch { handleSave() }
            }
            is GoalDetailsEvent.GoalEventClose -> {
                this.setState { setLoading() }
                viewModelScope.launch { closeGoal() }
            }
            is GoalDetailsEvent.GoalEventDelete -> {
                // The same event does different work in each state: ErrorContent closes the goal,
                // EmptyContent saves, LoadedContent retries without showing loading, and any other
                // state ignores it.
                when (this.uiState.value.errorState) {
                    is GoalDetailsUiState.ErrorContent -> {
                        this.setState { setLoading() }
                        viewModelScope.launch { closeGoal() }
                    }
                    is GoalDetailsUiState.EmptyContent -> {
                        this.setState { setLoading() }
                        viewModelScope.launch { handleSave() }
                    }
                    is GoalDetailsUiState.LoadedContent -> {
                        viewModelScope.launch { handleRetry() }
                    }
                    else -> Unit
                }
            }
            is GoalDetailsEvent.GoalEventEditAttribute -> {
                // An attribute edit is sent as a one-off effect and does not change the stored
                // state.
                this.setEffect { handleAttributeEdit(event) }
            }
        }
    }

    override fun createInitialState(): GoalDetailsViewState = GoalDetailsViewState.DEFAULT
}
