/*
 * A click callback that hands the order's product id to onCopy and does nothing when the id is
 * null.
 */
package pendingorders

import com.bralatro.mobile.android.invest.presentation.features.pendingorders.details.PendingOrderDetailsViewState

internal class NotifyIfPresent(
    private val pendingOrderDetails: PendingOrderDetailsViewState,
    private val onCopy: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        pendingOrderDetails.productId?.let { onCopy(it) }
    }
}
