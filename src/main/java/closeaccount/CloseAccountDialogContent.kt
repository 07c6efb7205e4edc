package closeaccount

/** The step of the close-account flow; the screen picks its content by ordinal. */
enum class CloseAccountDialogContent {
    REASON_SELECTION,
    REQUEST_IN_PROGRESS,
    REQUEST_SENT,
    ERROR,
    NONE
}
