/*
 * Callback that ignores its Boolean argument and always passes false to onResult.
 */
package app.upgrade.ui

internal class BooleanFalseHandler(
    private val onResult: (Boolean) -> Unit,
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        onResult(false)
    }
}
