package app.upgrade.state

import androidx.compose.runtime.Composable
import app.priceplan.PricePlan
import app.priceplan.PricePlanFeature
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel
import link.Link

/** Sends a tap on the welcome screen's button [eventName]. */
fun AnalyticsViewModel.trackEventWithDefaults(eventName: String, action: String) =
    sendEvent(eventLabel = "", eventName = eventName, eventAction = action)

/** The welcome content for [state], its unlocked features ([items]) and footer ([actions]). */
@Composable
fun WelcomeContent(
    state: PricePlan,
    items: List<PricePlanFeature>,
    actions: FooterViewState,
    onUrlClick: (Link) -> Unit,
    onDismiss: () -> Unit,
    onMessage: (String) -> Unit,
) = WelcomeContent(
    plan = state,
    features = items,
    footer = actions,
    onOpenLink = onUrlClick,
    onDismiss = onDismiss,
    onMessage = onMessage,
)
