package dependencies

import goalstep.GoalStep
import goalsteps.isValidInput

/** Rules the goal steps share. */
object AppDependencies {
    /** A step can be submitted with a value that is given and valid. */
    fun canSubmitValue(step: GoalStep, value: String): Boolean = value.isNotBlank() && step.isValidInput(value)
}
