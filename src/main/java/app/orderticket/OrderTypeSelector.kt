/*
 * Draws the order type picker: two market order rows, by value and by quantity, plus two matching
 * limit order rows when the limit flag is on. OrderTypeSelector reads the view model's UI state
 * and passes its limit-order and market-open flags to the stateless OrderTypeOptions.
 * OrderTypeOptions marks the row whose type equals selected and reports each tap through
 * onSelected. It keeps no choice of its own, so the caller must feed the new type back in as
 * selected.
 */
package app.orderticket

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTypeSelectorViewModel
import app.dropdown.ChoiceRow
import app.presentation.core.ObserveLifecycle as ViewModelEffect
import trading.order.OrderType

@Composable
fun OrderTypeSelector(
    selected: OrderType,
    model: OrderTypeSelectorViewModel = hiltViewModel<OrderTypeSelectorViewModel>().also { ViewModelEffect(it) },
    onSelected: (OrderType) -> Unit,
) {
    // Collection pauses while the lifecycle is below started, so changes made in that time appear
    // once the screen is active again.
    val state by model.uiState.collectAsStateWithLifecycle()
    OrderTypeOptions(selected, state.isLimitOrdersEnabled, state.isMarketOpen, onSelected)
}

@Composable
fun OrderTypeOptions(selected: OrderType, isLimitOrdersEnabled: Boolean, isMarketOpen: Boolean, onSelected: (OrderType) -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.order_ticket_market_order),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.subtitle1,
            modifier = Modifier.padding(bottom = 8.dp),
        )
        Text(
            text = stringResource(R.string.order_ticket_market_order_description),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2,
        )

        // A closed market adds a notice and disables both market rows below, which can still show
        // as selected if selected matches.
        if (!isMarketOpen) {
            ActivityTypeClickAction(
                text = stringResource(id = R.string.order_ticket_market_closed),
                modifier = Modifier.padding(top = 8.dp),
            )
        }
        // Each row's selected test is equality with one OrderType, so at most one of the four rows
        // is marked at a time.
        ChoiceRow(
            label = stringResource(R.string.order_ticket_option_trade_by_value),
            selected = selected == OrderType.MARKET_ORDER_BY_VALUE,
            enabled = isMarketOpen,
            onSelected = { onSelected(OrderType.MARKET_ORDER_BY_VALUE) },
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
        )
        ChoiceRow(
            label = stringResource(R.string.order_ticket_option_trade_by_quantity),
            selected = selected == OrderType.MARKET_ORDER_BY_QUANTITY,
            enabled = isMarketOpen,
            onSelected = { onSelected(OrderType.MARKET_ORDER_BY_QUANTITY) }
        )


        // With the flag off the limit rows are left out rather than disabled; they pass no enabled
        // argument, so the market-open flag does not gate them here.
        if (isLimitOrdersEnabled) {
            Text(
                text = stringResource(R.string.order_ticket_limit_order),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.subtitle1,
                modifier = Modifier.padding(top = 24.dp, bottom = 8.dp)
            )
            Text(
                text = stringResource(R.string.order_ticket_limit_order_description),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2,
            )
            ChoiceRow(
                label = stringResource(R.string.order_ticket_option_trade_by_value),
                selected = selected == OrderType.LIMIT_ORDER_BY_VALUE,
                onSelected = { onSelected(OrderType.LIMIT_ORDER_BY_VALUE) },
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
            )
            ChoiceRow(
                label = stringResource(R.string.order_ticket_option_trade_by_quantity),
                selected = selected == OrderType.LIMIT_ORDER_BY_QUANTITY,
                onSelected = { onSelected(OrderType.LIMIT_ORDER_BY_QUANTITY) },
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }
    }
}
