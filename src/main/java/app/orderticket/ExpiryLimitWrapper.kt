/*
 * Adapts expiryLimitSelector into a composable holder whose invoke passes the modifier, expiry
 * state, enabled flag and click callback straight through, keeping no state of its own.
 */
package app.orderticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.orderticket.expiryLimitSelector
import trading.order.OrderExpiry

class ExpiryLimitWrapper(
    val modifier: Modifier,
    val viewState: OrderExpiry,
    val enabled: Boolean,
    val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        expiryLimitSelector(
            modifier = modifier,
            state = viewState,
            enabled = enabled,
            onClick = onClick
        )
    }
}
