package settings

import androidx.compose.runtime.Composable
import app.priceplan.PricePlan
import app.priceplan.yourplan.YourPricePlanViewState
import com.bralatro.mobile.android.invest.presentation.features.settings.SettingsEvent
import com.bralatro.mobile.android.invest.presentation.features.settings.SettingsViewModel
import theme.AppTheme

/** The settings title: the user's name. */
val SettingsViewState.title: String get() = userName

/** Customer support is offered with the user feedback flag. */
val SettingsViewState.isCustomerSupportEnabled: Boolean get() = isUserFeedbackEnabled

/** Only an account with full access can be closed from settings. */
val SettingsViewState.canCloseAccount: Boolean get() = isAccountAccessible

val YourPricePlanViewState.pricePlan: PricePlan? get() = yourPricePlan

val YourPricePlanViewState.hasPricePlan: Boolean get() = isPricePlanFeatureEnabled && yourPricePlan != null

/** Logs out; the view model answers with the Acknowledge effect. */
internal fun SettingsViewModel.logout() = setEvent(SettingsEvent.Acknowledge)

@Composable
internal fun SettingsPreview() {
    AppTheme {
        SettingsScreenContent({}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {})
    }
}
