package app.request

/** Cancels the work of an image request that was started for a target. */
interface Disposable {
    fun dispose()
}
