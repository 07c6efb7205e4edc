/*
 * Display-ready goal progress: a formatted amount, the status text, and a progress value on a
 * 0–100 scale.
 */
package goals.details.ui

data class GoalProgressViewState(
    val targetAmount: String,
    val percentComplete: String,
    val progress: Float
)
