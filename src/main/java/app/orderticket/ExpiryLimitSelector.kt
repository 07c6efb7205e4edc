/*
 * Renders a titled, described list with one choice row per OrderExpiry value, marks the row equal
 * to `selected`, and reports taps through `onSelected`. The caller owns the selection state, so a
 * tap changes nothing here until the caller passes a new `selected`. The label extension maps each
 * expiry to a string resource and can only be called from composition.
 */
package app.orderticket

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dropdown.ChoiceRow
import com.bralatro.mobile.android.invest.R
import trading.order.OrderExpiry

@Composable
internal fun ExpiryLimitSelector(
    selected: OrderExpiry,
    onSelected: (OrderExpiry) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
    ) {
        Text(
            text = stringResource(R.string.order_ticket_set_expiry_limit),
            modifier = Modifier.padding(bottom = 8.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleLarge,
        )
        Text(
            text = stringResource(R.string.order_ticket_set_expiry_limit_description),
            modifier = Modifier.padding(bottom = 16.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Rows follow the enum declaration order, so adding an OrderExpiry constant adds a row
        // here automatically.
        OrderExpiry.values().forEach { value ->
            ChoiceRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                label = value.label(),
                selected = selected == value,
                onSelected = remember(onSelected, value) {
                    {
                        // The lambda is remembered per (onSelected, value) pair, so each row keeps
                        // the same callback instance across recompositions until either key
                        // changes.
                        onSelected(value)
                    }
                },
            )
        }
    }
}

@Composable
fun OrderExpiry.label(): String {
    // The when is exhaustive with no else branch, so a new OrderExpiry constant will not compile
    // until it gets its own label branch here.
    return when (this) {
        OrderExpiry.TILL_THE_END_OF_THE_WEEK -> stringResource(R.string.order_ticket_expiry_limit_1_week)
        OrderExpiry.TILL_THE_END_OF_THE_COMING_QUARTER -> stringResource(R.string.order_ticket_expiry_limit_30_days)
        OrderExpiry.TILL_THE_END_OF_DAY,
        -> stringResource(R.string.order_ticket_expiry_limit_1_day)
    }
}
