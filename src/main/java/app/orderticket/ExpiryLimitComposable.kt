/*
 * Renders the tappable expiry-limit row of the order ticket from an OrderExpiry and an enabled
 * flag. The top row holds the title and a toggle indicator, and the bottom row holds a calendar
 * icon and the expiry label. A tap anywhere in the column calls onClick, and enabled only changes
 * how the indicator is drawn.
 */
package app.orderticket

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import component.ToggleIndicator
import trading.order.OrderExpiry

/**
 * Callers rebuild this holder on each change; it keeps no state of its own between compositions.
 */
class ExpiryLimitComposable(
    val onClick: () -> Unit,
    val enabled: Boolean,
    val viewState: OrderExpiry
) {
    @Composable
    operator fun invoke() {
        // Keyed on onClick, so a new handler is built only when the callback changes, and
        // recompositions with the same callback reuse it.
        val clickHandler = remember(onClick) { { onClick() } }
        // The clickable sits on the whole column, so taps on the icon or the label fire too, and
        // it stays clickable when enabled is false.
        Column(modifier = Modifier.clickable(onClick = clickHandler)) {
            Row(modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 12.dp, end = 12.dp)) {
                // weight(1f) gives the title all the width left over, which pushes the toggle to
                // the row's end.
                Text(
                    text = stringResource(R.string.order_ticket_set_expiry_limit),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.onBackground,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.subtitle2
                )
                // This only shows the enabled state; the click comes from the column above.
                ToggleIndicator(enabled = enabled)
            }
            Row(
                modifier = Modifier.padding(start = 12.dp, top = 8.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Decorative icon, so it has no content description; it is 24 by 24 dp and tinted
                // secondary to match the label.
                Image(
                    painter = painterResource(R.drawable.ic_calendar),
                    contentDescription = null,
                    modifier = Modifier.width(24.dp).height(24.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary)
                )
                // The text comes from viewState.label(), so its wording is set by the expiry value
                // and not by this class.
                Text(
                    text = viewState.label(),
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.typography.subtitle2
                )
            }
        }
    }

}
