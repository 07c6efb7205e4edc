/*
 * Shows the price plan section for the given view state, which may be null and is passed on
 * unchanged.
 */
package settings

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.settings.PricePlanSection
import app.priceplan.yourplan.YourPricePlanViewState

@Composable
internal fun SettingsSectionContent(state: YourPricePlanViewState?) {
    PricePlanSection(state)
}
