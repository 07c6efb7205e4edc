/*
 * State reducer that records a limit order step and asks the view model for that step's label
 * resource. It also sets the disclaimer text to an empty annotated string.
 */
package app.orderticket

import androidx.compose.ui.text.AnnotatedString
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState as OrderTicketState
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import trading.order.LimitOrderStep

class OrderTicketPreviewReducer(
    private val viewModel: OrderTicketViewModel,
    private val limitOrderStep: LimitOrderStep
) : (OrderTicketState) -> OrderTicketState {
    override fun invoke(state: OrderTicketState): OrderTicketState =
        state.copy(
            limitOrderStep = limitOrderStep,
            limitOrderLabelResId = viewModel.labelResourceFor(
                orderType = viewModel.uiState.value.orderType,
                step = limitOrderStep
            ),
            disclaimerText = AnnotatedString("")
        )
}
