package com.bralatro.mobile.android.invest.presentation.features.goals.edit

/** Anything the goal property editor's content sends. */
typealias GoalEditAction = GoalEditPropertyEvent

/** The primary button: saves the value. */
class ClickHandler(private val onEdit: (GoalEditAction) -> Unit) : () -> Unit {
    override fun invoke() = onEdit(GoalEditEvent.EditClick)
}

/** The secondary button: clears the value and saves. */
class ActionHandler(private val onEdit: (GoalEditAction) -> Unit) : () -> Unit {
    override fun invoke() = onEdit(GoalEditEvent.Retry)
}
