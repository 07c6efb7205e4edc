/*
 * Renders the action buttons for a pending order from the captured view state. Edit requests go to
 * onAction with an id, two optional strings and an optional trade direction.
 */
package pendingorders

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.details.PendingOrderDetailsViewState
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.details.ActionButtons
import kotlin.jvm.functions.Function2
import trading.order.TradeDirection

internal class PendingOrderDetailsContent(
    private val pendingOrder: PendingOrderDetailsViewState,
    private val onAction: (String, String?, TradeDirection?, String?) -> Unit,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val changed: Int
) {
    @Composable
    operator fun invoke(p1: Composer?, p2: Int) {
        // Note the pairing: cancelOrder calls onConfirm and navigateUp calls onDismiss, so
        // changing either callback changes the behaviour of those buttons.
        ActionButtons(
            viewState = pendingOrder,
            editOrder = onAction,
            cancelOrder = onConfirm,
            navigateUp = onDismiss
        )
    }
}
