package steps

import app.goals.ui.GoalViewState
import goalstep.GoalStep

/** Whether the step takes the value: it fits the step's maximum length. */
fun GoalStep.acceptsValue(value: String): Boolean = inputMaxLength?.let { value.length <= it } ?: true

/** The step of the given id, or null. */
fun GoalViewState.findStep(id: String): GoalStep? = allSteps.firstOrNull { it.id == id }
