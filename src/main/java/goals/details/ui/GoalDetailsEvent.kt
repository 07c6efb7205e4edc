package goals.details.ui

import app.presentation.core.ViewEvent

sealed interface GoalDetailsEvent : ViewEvent {
    object GoalEventRefresh : GoalDetailsEvent
    object GoalEventSave : GoalDetailsEvent
    object GoalEventClose : GoalDetailsEvent
    object GoalEventDelete : GoalDetailsEvent
    data class GoalEventEditAttribute(val attributeId: String) : GoalDetailsEvent
}
