package app.prilelin

/** Whether a goal is reached or still being saved towards. */
enum class GoalProgressStatus {
    COMPLETED,
    IN_PROGRESS,
}
