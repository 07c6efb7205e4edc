/*
 * Holds the arguments for one OrderDetailsSection call and replays them whenever it is invoked as
 * a composable taking a Composer and an int.
 */
package app.orderticket

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState
import invest.product.Product as Product2

// Recomposes OrderDetailsSection with the captured arguments.
class OrderTicketInputWrapper2(
    val modifier: Modifier,
    val orderTicket: Product2,
    val state: OrderTicketViewState,
    val enabled: Boolean,
    val onValueChange: (Boolean) -> Unit,
    val changedFlags: Int
) {

    @Composable
    operator fun invoke(p1: Composer, p2: Int) {
        // The Composer, the int and changedFlags are not passed on; only the five captured values
        // reach the call.
        OrderDetailsSection(
            modifier,
            orderTicket,
            state,
            enabled,
            onValueChange
        )
    }
}
