/*
 * Draws the wallet header as a vertically centred row: a 16 dp status icon followed by the title
 * text. Both use the theme's secondary text colour, read from the current colour scheme at
 * composition time.
 */
package app.wallet

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import theme.LocalColorScheme
import theme.LocalTypography as LocalTextStyle
import androidx.compose.material3.Text
import invest.ui.icons.defaultStatusIcon
import theme.textSecondary

@Composable
fun WalletHeader(modifier: Modifier, title: String) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = defaultStatusIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = LocalColorScheme.current.textSecondary,
        )
        Text(
            text = title,
            modifier = Modifier.padding(start = 4.dp),
            color = LocalColorScheme.current.textSecondary,
            style = LocalTextStyle.current.bodyMedium,
        )
    }
}
