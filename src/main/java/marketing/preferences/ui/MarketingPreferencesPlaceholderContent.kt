/*
 * Shows only a ManagePreferencesDivider with the given modifier, and takes no preference data.
 */
package marketing.preferences.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.ManagePreferencesDivider

@Composable
fun MarketingPreferencesPlaceholderContent(modifier: Modifier) {
    ManagePreferencesDivider(modifier)
}
