/*
 * Renders a full-width, centered notice that an order's status is unknown, with a Done button that
 * calls the close callback. Its wording depends on the asset class. The layout is a horizontally
 * padded Box holding a single centered Column: icon, bold title, message, spacer, then button.
 */
package app.orderticket

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import app.nortefen.model.ButtonStyle
import app.ui.components.TextButton as BrandedButton
import app.ui.components.Button as BrandedButton
import invest.product.AssetClass
import theme.statusIconTint
import kotlin.Unit

@Composable
internal fun UnknownOrderStatusContent(
    assetClass: AssetClass,
    close: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_exclamation_medium),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.statusIconTint,
            )
            Text(
                text = if (assetClass == AssetClass.FUND) {
                    stringResource(R.string.order_ticket_fund_order_status_unknown_title)
                } else {
                    stringResource(R.string.order_ticket_trade_status_unknown_title)
                },
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Text(
                text = if (assetClass == AssetClass.FUND) {
                    stringResource(R.string.order_ticket_fund_order_status_unknown_message)
                } else {
                    stringResource(R.string.order_ticket_trade_status_unknown_message)
                },
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
            )
            // The weighted spacer takes whatever height the column has spare, pushing the button
            // down, and the button's 128dp top padding adds a fixed gap on top of that.
            Spacer(Modifier.weight(1f))
            // Tapping Done only invokes close; this screen keeps no state of its own.
            BrandedButton(
                modifier = Modifier.fillMaxWidth().padding(top = 128.dp, bottom = 16.dp),
                style = ButtonStyle.PRIMARY,
                onClick = close,
                text = stringResource(R.string.order_ticket_done),
            )
        }
    }
}
