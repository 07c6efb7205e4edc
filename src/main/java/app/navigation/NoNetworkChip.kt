/*
 * Body of the offline chip: a bad-wifi icon and a localized message in a row. Both are tinted with
 * the given color so they match the chip's content color in either theme.
 */
package app.navigation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SignalWifiBad
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R

@Composable
internal fun NoNetworkChip(color: Color) {
    // The 8 dp row padding plus the 8 dp end padding on the icon separate the contents from the
    // chip edge and from each other.
    Row(
        modifier = Modifier.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null description marks the icon as decorative, because the text beside it carries the
        // message.
        Icon(
            imageVector = Icons.Outlined.SignalWifiBad,
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
            tint = color
        )
        Text(
            text = stringResource(R.string.no_network_signal),
            color = color,
        )
    }
}
