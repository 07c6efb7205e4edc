/*
 * Function object that sends GoalDetailsEvent.GoalEventClose to the event handler each time it is
 * invoked.
 */
package goals.details.ui

internal class ConfirmDeleteAction(
    private val onConfirm: (GoalDetailsEvent) -> Unit
) : () -> Unit {
    override fun invoke() = onConfirm(GoalDetailsEvent.GoalEventClose)
}
