/*
 * Holds one order's view state and click callback, and renders PendingOrderItem with them when the
 * object is invoked.
 */
package app.pendingorders

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.list.PendingOrderItem

private class PendingOrderItemComposable(
    private val orderState: PendingOrderViewState,
    private val onOrderClick: (String, String, String) -> Unit
) {
    /**
     * Because invoke is composable, it can be called only from inside another composable.
     */
    @Composable
    operator fun invoke() {
        PendingOrderItem(
            order = orderState,
            onOrderClick = onOrderClick
        )
    }
}
