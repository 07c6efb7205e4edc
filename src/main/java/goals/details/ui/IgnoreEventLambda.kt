/*
 * An event handler that discards every GoalDetailsEvent; the actions preview passes it.
 */
package goals.details.ui

object IgnoreEventLambda : (GoalDetailsEvent) -> Unit {
    override fun invoke(event: GoalDetailsEvent) {}
}
