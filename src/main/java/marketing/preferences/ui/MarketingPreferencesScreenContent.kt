/*
 * Adapts screen-level arguments to MarketingPreferencesContent, passing preferences, modifier and
 * the change callback through unchanged.
 */
package marketing.preferences.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.data.api.model.MarketingPreferencesDTO
import com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.MarketingPreferencesContent

@Composable
fun MarketingPreferencesScreenContent(
    modifier: Modifier,
    preferences: MarketingPreferencesDTO,
    onPreferenceChanged: (MarketingPreferencesDTO) -> Unit,
    onBack: () -> Unit,
) {
    // The back callback is wired to onUnsubscribe, so onBack runs whenever that content raises an
    // unsubscribe.
    MarketingPreferencesContent(
        preferences = preferences,
        modifier = modifier,
        onPreferenceChanged = onPreferenceChanged,
        onUnsubscribe = onBack,
    )
}
