/*
 * Holds a reusable composable lambda, run with an AnimatedVisibilityScope receiver, that shows the
 * asset details no-chart-data string in the theme's small body style with 40 dp of bottom padding.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R

val noChartDataContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResource(R.string.asset_details_no_chart_data),
        modifier = Modifier.padding(bottom = 40.dp),
        style = MaterialTheme.typography.bodySmall
    )
}
