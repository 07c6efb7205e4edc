/*
 * Holds one order's view state and click callback, and renders PendingOrderCompactItem with them
 * instead of the full item.
 */
package app.pendingorders

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.list.PendingOrderCompactItem

private class PendingOrderItemPreview(
    private val orderState: PendingOrderViewState,
    private val onOrderClick: (String, String, String) -> Unit
) {
    /**
     * Because invoke is composable, it can be called only from inside another composable.
     */
    @Composable
    operator fun invoke() {
        PendingOrderCompactItem(
            order = orderState,
            onOrderClick = onOrderClick
        )
    }
}
