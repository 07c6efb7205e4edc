/*
 * Defines the goal edit screen's three events, each also typed as a property value change, a clear
 * or a save.
 */
package com.bralatro.mobile.android.invest.presentation.features.goals.edit

import app.presentation.core.ViewEvent

sealed interface GoalEditEvent : GoalEditPropertyEvent {
    data class GoalPropertyValueChanged(override val value: String) : GoalEditEvent, GoalEditPropertyEvent.ValueChanged
    object Retry : GoalEditEvent, GoalEditPropertyEvent.ClearValue
    object EditClick : GoalEditEvent, GoalEditPropertyEvent.SaveChanges
}
