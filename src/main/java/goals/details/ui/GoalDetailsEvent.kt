package goals.details.ui

import app.presentation.core.ViewEvent

/** What the goal details view model handles: refresh, save (mark complete), close (delete), retry and attribute edits. */
sealed interface GoalDetailsEvent : ViewEvent {
    sealed interface GoalEventRefresh : GoalDetailsEvent {
        companion object : GoalEventRefresh
    }

    sealed interface GoalEventSave : GoalDetailsEvent {
        companion object : GoalEventSave
    }

    sealed interface GoalEventClose : GoalDetailsEvent {
        companion object : GoalEventClose
    }

    object GoalEventDelete : GoalDetailsEvent
    sealed interface GoalEventEditAttribute : GoalDetailsEvent {
        val attributeId: String
    }
}

/** The events the goal details screen sends. */
sealed interface GoalEvent : GoalDetailsEvent {
    object GoalRefresh : GoalEvent, GoalDetailsEvent.GoalEventRefresh
    object MarkComplete : GoalEvent, GoalDetailsEvent.GoalEventSave
    object DeleteGoal : GoalEvent, GoalDetailsEvent.GoalEventClose
    data class EditAttribute(val attribute: String) : GoalEvent, GoalDetailsEvent.GoalEventEditAttribute {
        override val attributeId: String get() = attribute
    }
}
