/*
 * Adapts a Boolean callback into a no-argument click handler that always passes true.
 */
package settings

class LogoutConfirmAction(private val onConfirm: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onConfirm(true)
    }
}
