/*
 * Composable that shows QuoteSummary for the given order ticket view state and passes the close
 * callback through unchanged.
 */
package app.orderticket

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState as OrderTicketState
import com.bralatro.mobile.android.invest.presentation.features.orderticket.QuoteSummary

@Composable
fun invoke(viewModel: OrderTicketState, onClose: () -> Unit) {
    QuoteSummary(
        viewModel = viewModel,
        onClose = onClose
    )
}
