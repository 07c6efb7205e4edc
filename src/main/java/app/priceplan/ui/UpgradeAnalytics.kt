package app.priceplan.ui

import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel

/** Sends a tap on the upgrade confirmation with the plans involved ([pricePlans]). */
fun AnalyticsViewModel.trackEventWithDefaults(eventLabel: String, eventAction: String, pricePlans: Map<String, String>) =
    sendEvent(eventLabel = eventLabel, eventAction = eventAction, customAttributes = pricePlans)
