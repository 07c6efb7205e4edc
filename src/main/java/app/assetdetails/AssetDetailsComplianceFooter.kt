/*
 * Renders the asset details compliance footer as small body text in the theme's secondary text
 * colour. The caller's modifier is passed straight through for placement.
 */
package app.assetdetails

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import theme.secondaryTextColor
import com.bralatro.mobile.android.invest.R

@Composable
fun ComplianceFooter(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.asset_details_compliance_footer),
        modifier = modifier,
        color = MaterialTheme.colorScheme.secondaryTextColor(),
        style = MaterialTheme.typography.bodySmall,
    )
}
