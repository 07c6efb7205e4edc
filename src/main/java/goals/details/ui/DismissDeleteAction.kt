/*
 * Function object that sends GoalDetailsEvent.GoalEventSave to the event handler each time it is
 * invoked.
 */
package goals.details.ui

internal class DismissDeleteAction(
    private val onEvent: (GoalDetailsEvent) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(GoalDetailsEvent.GoalEventSave)
}
