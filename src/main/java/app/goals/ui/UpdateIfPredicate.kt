/*
 * True when name is blank or flag is set; the step passed in is never read.
 */
package app.goals.ui

import goalstep.GoalStep

class UpdateIfPredicate(private val name: String, private val flag: Boolean) : (GoalStep) -> Boolean {
    override fun invoke(notUsedResult: GoalStep): Boolean = name.isBlank() || flag
}
