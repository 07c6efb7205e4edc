package com.bralatro.mobile.android.invest.presentation.features.goals.edit

import app.presentation.core.ViewEvent

/** What the goal property editor does: take a new value, save it, or clear it and save. */
sealed interface GoalEditPropertyEvent : ViewEvent {
    sealed interface ValueChanged : GoalEditPropertyEvent {
        val value: String
    }

    sealed interface SaveChanges : GoalEditPropertyEvent
    sealed interface ClearValue : GoalEditPropertyEvent
}
