/*
 * Events the goal screen sends to GoalViewModel: step navigation, retrying creation, and step
 * input changes.
 */
package com.bralatro.mobile.android.invest.presentation.features.goals

import app.presentation.core.ViewEvent

sealed interface GoalEvent : ViewEvent {
  object Retry : GoalEvent
  object Next : GoalEvent
  object Previous : GoalEvent
  data class StepInputValueChanged(val value: String, val canSubmit: Boolean) : GoalEvent
}
