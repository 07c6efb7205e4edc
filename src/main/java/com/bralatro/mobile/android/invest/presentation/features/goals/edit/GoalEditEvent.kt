package com.bralatro.mobile.android.invest.presentation.features.goals.edit

import app.presentation.core.ViewEvent

/**
 * Events the goal edit UI passes to GoalEditPropertyViewModel through setEvent.
 */
sealed interface GoalEditEvent : ViewEvent {
    data class GoalPropertyValueChanged(val value: String) : GoalEditEvent
    object Retry : GoalEditEvent
    object EditClick : GoalEditEvent
}
