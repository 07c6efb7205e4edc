package priceplan.downgrade.confirm

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel

/** Sends [eventName] with the action ([eventState]) and the title of the plan moved to ([context]). */
fun AnalyticsViewModel.trackEventWithDefaults(eventName: String, eventState: String, context: String) =
    sendEvent(
        eventLabel = "",
        eventName = eventName,
        eventAction = eventState,
        customAttributes = mapOf("account.downgrade.to" to context),
    )

/** Reports the confirmation step with the title of the plan moved to. */
@Composable
internal fun trackApplicationStep(applicationStep: String, pricePlanTitle: String) =
    app.analytics.trackApplicationStep(applicationStep, params = mapOf("account.downgrade.to" to pricePlanTitle))
