package app.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import theme.disclaimerTextColor
import com.bralatro.mobile.android.invest.R
import link.PriceType

/**
 * Disclaimer text for displayed values, showing the generic disclaimer unless [text] is given.
 */
@Composable
fun DisclaimerText(
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.accounts_value_disclaimer),
) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.disclaimerTextColor,
        style = MaterialTheme.typography.caption,
    )
}

/**
 * Get the disclaimer text for a specific required [priceType].
 * As opposed to [DisclaimerText], this method returns only the disclaimer text,
 * leaving the rendering to the caller.
 */
@Composable
fun disclaimerFor(priceType: PriceType): String =
    stringResource(id = when (priceType) {
        // The when has no else branch, so each new PriceType value needs its own string here.
        PriceType.LIVE -> R.string.accounts_value_disclaimer_live
        // Delayed prices reuse the generic disclaimer, the same text DisclaimerText shows by
        // default.
        PriceType.DELAYED -> R.string.accounts_value_disclaimer
        PriceType.MIXED -> R.string.accounts_value_disclaimer_mixed
    })
