/*
 * No-argument action that passes true to onResult each time it runs.
 */
package app.upgrade.ui

internal class BooleanTrueHandler(
    private val onResult: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onResult(true)
    }
}
