/*
 * Immutable pair of a step count and the current step, compared and copied by value.
 */
package app.welnono

data class DynamicFormProgress(
    val steps: Int,
    val currentStep: Int
)
