/*
 * Drives multi-step goal setup. State starts at step 0 with GoalSetupSteps' steps and no
 * confirmation state. Each GoalEvent either moves the index, records an accepted input, emits an
 * effect or launches goal creation.
 */
package com.bralatro.mobile.android.invest.presentation.features.goals

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.StateFirstViewModel as BaseViewModel
import app.goals.ui.UpdateGoalStepReducer as ConfirmGoalStep
import app.goals.ui.DecrementStepIndex
import goals.GoalViewEffect
import app.goals.ui.GoalViewState
import app.goals.ui.GoalSetupSteps
import goals.GoalsRepository
import app.goals.ui.IncrementStepIndex
import app.goals.ui.ReturnDefaultEffect
import goalsdata.GoalsDataSource
import javax.inject.Inject
import kotlinx.coroutines.launch
import steps.acceptsValue
import steps.findStep

class GoalViewModel @Inject constructor(
  internal val goalsRepository: GoalSetupSteps,
  internal val goalsDataSource: GoalsDataSource,
  private val savedStateHandle: SavedStateHandle
) : BaseViewModel<GoalViewState, GoalEvent, GoalViewEffect>() {

  /**
   * Read lazily from the saved arguments; the first access throws IllegalArgumentException if
   * "account_id" is absent.
   */
  internal val accountId by lazy {
    requireNotNull(savedStateHandle.get<String>("account_id")) { "Account id is mandatory" }
  }

  override fun onEvent(event: GoalEvent) {
    super.onEvent(event)
    when (event) {
      // Moves to the next step, or creates the goal once the last step is reached
      is GoalEvent.Next -> {
        // Inside apply, this is the step index. With three steps, lastIndex is 2: Next at index 1
        // moves to index 2, and Next at index 2 creates the goal.
        uiState.value.stepIndex.apply {
          if (this < uiState.value.allSteps.lastIndex) {
            IncrementStepIndex(this).also(::setState)
          } else
            viewModelScope.launch { createGoal() }
        }
      }
      is GoalEvent.Previous -> {
        uiState.value.stepIndex.apply {
          // At step 0 nothing is decremented; the effect is emitted instead, so the screen can
          // leave.
          if (this > 0)
            DecrementStepIndex(this).also(::setState)
          else
            ReturnDefaultEffect.also(::setEffect)
        }
      }
      is GoalEvent.Retry -> viewModelScope.launch {
        createGoal()
      }
      is GoalEvent.StepInputValueChanged -> {
        val currentState = uiState.value
        val step = currentState.allSteps[currentState.stepIndex]
        // A value the current step rejects is dropped, and the state stays unchanged.
        if (step.acceptsValue(event.value)) {
          ConfirmGoalStep(this@GoalViewModel, step, event.value, event.canSubmit).also(::setState)
        }
      }
    }
  }

  /**
   * Returns an empty string when no step has this id or the step has no input value.
   */
  fun getFieldValue(id: String) = uiState.value.findStep(id)?.input?.value.orEmpty()

  override fun createInitialState() =
    GoalViewState(stepIndex = 0, allSteps = goalsRepository.steps, goalConfirmationState = null)
}
