/*
 * Composables that show an asset's ESG status and market open/closed state as icon-and-text
 * buttons, each picking a string and drawable pair from its input.
 */
package app.assetdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.model.StatusIndicator
import app.ui.components.IconTextButton
import com.bralatro.mobile.android.invest.R

@Composable
fun EsgStatus(
    modifier: Modifier = Modifier,
    esgStatus: StatusIndicator,
    showEsgStatus: () -> Unit
) {
    // Pairs the label text with an icon resource; NO_SET returns from the composable, so nothing
    // is drawn.
    val status = when (esgStatus) {
        StatusIndicator.OK -> {
            stringResource(id = R.string.asset_details_esg_pass) to R.drawable.ic_esg_match
        }
        StatusIndicator.WARNING -> stringResource(id = R.string.asset_details_esg_fail) to R.drawable.ic_esg_no_match
        StatusIndicator.NO_SET -> return
    }
    IconTextButton(
        modifier = modifier,
        icon = painterResource(id = status.second),
        text = status.first,
        showCaret = true,
        action = showEsgStatus
    )
}

@Composable
fun MarketStatus(
    isOpen: Boolean
) {
    // Only resource ids are paired here; the string is resolved in the call below.
    val status = if (isOpen) {
        R.string.asset_details_market_open to R.drawable.ic_market_open
    } else {
        R.string.asset_details_market_closed to R.drawable.ic_market_close
    }
    IconTextButton(
        icon = painterResource(id = status.second),
        text = stringResource(id = status.first)
    )
}
