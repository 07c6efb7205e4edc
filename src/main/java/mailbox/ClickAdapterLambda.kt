package mailbox

/**
 * Wraps onClick in a class instance, forwarding each call to it unchanged.
 */
class ClickAdapterLambda(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
