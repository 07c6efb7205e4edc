/*
 * Two-argument callback that turns a value and submit flag into StepInputValueChanged, but only
 * when index equals state.stepIndex.
 */
package com.bralatro.mobile.android.invest.presentation.features.goals

import app.goals.ui.GoalViewState

internal class InputChangedHandler(
  val index: Int,
  val state: GoalViewState,
  private val onEvent: (GoalEvent) -> Unit
) : Function2<String, Boolean, Unit> {
  override fun invoke(value: String, canSubmit: Boolean) {
    if (index == state.stepIndex) {
      onEvent(GoalEvent.StepInputValueChanged(value, canSubmit))
    }
  }
}
