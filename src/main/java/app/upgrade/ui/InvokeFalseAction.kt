/*
 * No-argument action that passes false to onResult each time it runs.
 */
package app.upgrade.ui

internal class InvokeFalseAction(
    private val onResult: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onResult(false)
    }
}
