/*
 * Lays out the agreement label and a switch on one row, centred vertically. The row keeps no state
 * of its own, so the caller owns the checked value.
 */
package app.priceplan.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.bralatro.mobile.android.invest.R

/** The "agree to the above" switch of the upgrade confirmation. */
@Composable
fun SwitchRow(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // A weight of 1f gives the label the width that is left, so it wraps and the switch stays
        // at the row's end.
        Text(stringResource(R.string.price_plan_agree_to_above), Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        // A toggle only reaches onCheckedChange, and the switch moves once the caller passes a new
        // checked value.
        Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
    }
}
