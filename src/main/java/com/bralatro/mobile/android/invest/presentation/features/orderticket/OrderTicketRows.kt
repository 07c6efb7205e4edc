/*
 * Two stateless rows for the order ticket, each with a trailing down arrow. One is the ticket
 * title, which reports taps. The other is the limit expiry row, showing a fixed label and the
 * current OrderExpiry. Both apply clickable to the modifier the caller passes in, so the caller
 * controls size and placement. Both report taps only through onClick and keep no state.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.orderticket.label
import app.ui.components.DownArrowIcon
import com.bralatro.mobile.android.invest.R
import trading.order.OrderExpiry

/** The ticket's title with an arrow; a click opens the order type choice. */
@Composable
fun orderTicketTitle(modifier: Modifier, title: String, onClick: () -> Unit) {
    // clickable is applied to the whole Row, so the text and the arrow form one tap target.
    Row(modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title,
            modifier = Modifier.padding(end = 8.dp),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.primary,
        )
        DownArrowIcon()
    }
}

/** The limit order's expiry and its current choice; a click opens the expiry choice when enabled. */
@Composable
fun expiryLimitSelector(modifier: Modifier, state: OrderExpiry, enabled: Boolean, onClick: () -> Unit) {
    // When enabled is false the row still shows but ignores taps, so the caller decides when the
    // expiry may change.
    Row(modifier.clickable(enabled = enabled, onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the label all the spare width, which pushes the choice and the arrow to
        // the row's end.
        Text(
            text = stringResource(R.string.order_ticket_limit_order_expiry),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
        )
        // The chosen expiry's text comes from label(), and the end padding keeps 8dp before the
        // arrow.
        Text(
            text = state.label(),
            modifier = Modifier.padding(end = 8.dp),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.primary,
        )
        DownArrowIcon()
    }
}
