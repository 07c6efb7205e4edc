package nortefen.ui

/**
 * Wraps a callback in a `() -> Unit` function object that invokes it.
 *
 * @param callback The function to be called
 */
class UnitCallbackAdapter(
    private val callback: () -> Unit,
) : () -> Unit {
    /**
     * Each call runs the wrapped callback again.
     */
    override fun invoke() {
        callback()
    }
}
