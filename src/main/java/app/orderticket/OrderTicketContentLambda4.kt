/*
 * Composable callable that shows either the fund disclaimer or the order details section, chosen
 * by the flag passed at each invocation. The product, view state, enabled flag and checkbox
 * callback are captured at construction and forwarded to OrderDetailsSection.
 */
package app.orderticket

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState as OrderTicketState
import invest.product.Product as Product2
import kotlin.Unit

class OrderTicketContentLambda4(
    private val uiState: Product2?,
    private val viewState: OrderTicketState,
    private val enabled: Boolean,
    private val onCheckedChange: (Boolean) -> Unit
) {

    @Composable
    operator fun invoke(isChecked: Boolean) {
        if (isChecked) {
            // uiState is nullable, so MutualFundDisclaimer can receive a null asset class here.
            MutualFundDisclaimer(uiState?.assetClass)
        } else {
            OrderDetailsSection(
                modifier = Modifier.padding(horizontal = 16.dp),
                product = uiState,
                viewState = viewState,
                isEnabled = enabled,
                onDisclosureCheckboxChange = onCheckedChange,
            )
        }
    }
}
