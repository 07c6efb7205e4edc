/*
 * Edits a single goal attribute, chosen by the goal_attribute_id saved-state key. The screen
 * starts in loading state while the attribute loads. Typed values change the step input only when
 * they pass isValidInput. Saving maps the attribute id to one field of an UpdateAccountGoalRequest
 * and sends it through goalsRepository. On success it emits GoalPropertyUpdated, and on failure it
 * sets isError.
 */
package com.bralatro.mobile.android.invest.presentation.features.goals.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.data.api.model.UpdateAccountGoalRequest
import com.bralatro.mobile.android.invest.presentation.common.core.StateEventViewModel as BaseViewModel
import goaledit.GoalEditPropertyViewState
import goaledit.GoalPropertyUpdated
import goals.GoalsRepository
import app.goals.ui.GoalSetupSteps
import goalstep.GoalStep
import goalsteps.isValidInput
import kotlinx.coroutines.launch
import money.Money

public class GoalEditPropertyViewModel(
    private val state: GoalSetupSteps,
    internal val goalsRepository: GoalsRepository,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel<GoalEditPropertyViewState, GoalEditPropertyEvent>() {

    internal val accountId: String by lazy { savedStateHandle.get<String>("account_id") ?: "" }
    internal val goalId: String by lazy { savedStateHandle.get<String>("goal_id") ?: "" }
    private val attributeId: String by lazy { savedStateHandle.get<String>("goal_attribute_id") ?: "" }

    init {
        // Loading is shown before the attribute request is launched.
        this.setState { setLoading() }
        viewModelScope.launch { loadAccountGoalAttribute() }
    }

    // Looks up the step of the goal attribute being edited
    fun findAttributeStep(): Result<GoalStep> = runCatching {
        // first throws when no step id matches, and runCatching turns that into a failed Result.
        state.changeSteps.first { it.id == attributeId }
    }

    public override fun onEvent(event: GoalEditPropertyEvent) {
        super.onEvent(event)
        when (event) {
            is GoalEditPropertyEvent.ValueChanged -> setPropertyValue(event.value)
            is GoalEditPropertyEvent.SaveChanges -> saveProperty()
            is GoalEditPropertyEvent.ClearValue -> {
                // If an empty string fails isValidInput, the input keeps its old value and that
                // old value is what gets saved.
                setPropertyValue("")
                saveProperty()
            }
        }
    }

    /**
     * goalStep starts as null, so setPropertyValue and saveProperty do nothing until a step is
     * loaded.
     */
    override fun createInitialState(): GoalEditPropertyViewState = GoalEditPropertyViewState(isLoading = true, isError = false, ctaTitle = null, goalStep = null)

    fun setPropertyValue(value: String) {
        val goalStep = uiState.value.goalStep ?: return
        // Invalid input is dropped silently, and the state keeps the previous value.
        if (goalStep.isValidInput(value)) {
            setState { copy(goalStep = goalStep.copy(input = goalStep.input.withValue(value))) }
        }
    }

    fun saveProperty() {
        // The step is read before the launch, so the request uses the value as it was when save
        // was called.
        val goalStep = uiState.value.goalStep ?: return
        viewModelScope.launch {
            setState { copy(isLoading = true) }
            val property = goalStep.input
            // Each known id sets exactly one field. For example, "changeGoalTargetDate" sends only
            // targetDate. An unknown id clears loading and sends nothing.
            val request = when (attributeId) {
                "setGoalAmount" -> UpdateAccountGoalRequest(targetAmount = Money(property.value, property.currencyCode ?: ""))
                "changeGoalTargetDate" -> UpdateAccountGoalRequest(targetDate = property.value)
                "setGoalName" -> UpdateAccountGoalRequest(name = property.value)
                "setGoalType" -> UpdateAccountGoalRequest(type = property.value)
                else -> null
            } ?: run {
                setState { copy(isLoading = false) }
                return@launch
            }
            val result = goalsRepository.updateAccountGoal(accountId, goalId, request)
            // Loading is cleared before the result is checked, so both outcomes end with isLoading
            // set to false.
            setState { copy(isLoading = false) }
            if (result.isSuccess) {
                setEffect { GoalPropertyUpdated }
            } else {
                setState { copy(isError = true) }
            }
        }
    }
}
