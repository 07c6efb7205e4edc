/*
 * A callback with no arguments that passes one order's account, product and order ids, in that
 * order, to onOrderClick.
 */
package app.pendingorders

internal class OrderClickHandler(
    private val onOrderClick: (String, String, String) -> Unit,
    private val orderState: PendingOrderViewState
) : () -> Unit {
    override fun invoke() {
        onOrderClick(
            orderState.accountId,
            orderState.productId,
            orderState.orderId
        )
    }
}
