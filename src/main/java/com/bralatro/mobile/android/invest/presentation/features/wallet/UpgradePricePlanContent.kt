/*
 * Draws a full-width row with the price plan's icon, followed by a title and a description taken
 * from fixed string resources.
 */
package com.bralatro.mobile.android.invest.presentation.features.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import app.plans.PricePlanIcon
import theme.textPrimary
import upgrade.PricePlanUpgrade

@Composable
fun UpgradePricePlanContent(upgrade: PricePlanUpgrade) {
    // Puts 16dp of padding on all sides around the 40dp icon and the text column.
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        PricePlanIcon(Modifier.size(40.dp), upgrade.pricePlan)
        // The start padding spaces the text 16dp from the icon, and fillMaxWidth takes the rest of
        // the row's width.
        Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp)) {
            Text(
                text = stringResource(R.string.wallet_upgrade_price_plan_title),
                color = MaterialTheme.colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.body1,
            )
            // Plain-weight body2 text, set 4dp below the semibold body1 title.
            Text(
                text = stringResource(R.string.wallet_upgrade_price_plan_description),
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2,
            )
        }
    }
}
