/*
 * A callback with no arguments that passes one order's account, product and order ids, in that
 * order, to onOrderAction.
 */
package app.pendingorders

internal class OrderActionHandler(
    private val onOrderAction: (String, String, String) -> Unit,
    private val orderState: PendingOrderViewState
) : () -> Unit {
    override fun invoke() {
        onOrderAction(
            orderState.accountId,
            orderState.productId,
            orderState.orderId
        )
    }
}
