/*
 * No-argument action that always reports visibility as true to its callback.
 */
package registration.screens

class PasswordVisibilityAction(
    private val onVisibilityChanged: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onVisibilityChanged(true)
    }
}
