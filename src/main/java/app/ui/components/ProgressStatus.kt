package app.ui.components

/** The state an animated status icon shows. */
enum class ProgressStatus {
    InProgress, Complete, Idle, Error;

    companion object {
        val Success get() = Complete
        val Failure get() = Idle
        val Done get() = Complete
        val Failed get() = Error
        val Unknown get() = Idle
    }
}
