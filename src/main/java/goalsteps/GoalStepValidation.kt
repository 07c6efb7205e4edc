package goalsteps

import goalstep.GoalStep

/** Whether the value matches the step's validation pattern; a step without one takes any value. */
fun GoalStep.isValidInput(value: String): Boolean = inputValidation?.let { Regex(it).matches(value) } ?: true
