/*
 * Binds an account id to a callback, so the click handler takes no arguments.
 */
package accountselector

class SelectAccountAction(
    private val accountId: String,
    private val onAccountSelected: (String) -> Unit
) : () -> Unit {
    override fun invoke() = onAccountSelected(accountId)
}
