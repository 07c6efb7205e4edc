/*
 * Holds the arguments of a price row so it can be drawn later. Invoking it, which is allowed only
 * from a composable context, passes them to PriceRow unchanged.
 */
package app.orderticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.orderticket.PriceRow
import java.util.Currency

class OrderTicketContentLambda(
    private val modifier: Modifier,
    private val instrumentName: String,
    private val currency: Currency?,
    private val enabled: Boolean,
    private val loading: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        PriceRow(modifier, instrumentName, currency, enabled, loading, onClick)
    }
}
