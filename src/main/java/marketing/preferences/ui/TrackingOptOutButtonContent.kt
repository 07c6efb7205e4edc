/*
 * Shows one Text inside a row, and its string resource depends on whether tracking is opted out.
 */
package marketing.preferences.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.bralatro.mobile.android.invest.R

@Composable
fun RowScope.TrackingOptOutButtonContent(
    isTrackingOptedOut: Boolean,
) {
    Text(
        stringResource(
            id = when {
                // True selects the opted-out label. False falls through to else and selects the
                // opt-out label.
                isTrackingOptedOut -> R.string.tracking_opted_out
                else -> R.string.tracking_opt_out
            },
        ),
    )
}
