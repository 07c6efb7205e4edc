/*
 * Zero-argument callback that sends GoalEvent.Next to onEvent.
 */
package com.bralatro.mobile.android.invest.presentation.features.goals

internal class NextAction(private val onEvent: (GoalEvent) -> Unit) : Function0<Unit> {
  override fun invoke() {
    onEvent(GoalEvent.Next)
  }
}
