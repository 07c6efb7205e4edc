/*
 * Zero-argument callback that sends GoalEvent.Previous to onEvent.
 */
package com.bralatro.mobile.android.invest.presentation.features.goals

internal class PreviousAction(private val onEvent: (GoalEvent) -> Unit) : Function0<Unit> {
  override fun invoke() {
    onEvent(GoalEvent.Previous)
  }
}
