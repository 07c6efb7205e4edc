package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel

/** Sends the event called [name]. */
internal fun AnalyticsViewModel.sendEvent(name: String) = sendEvent(eventLabel = "", eventName = name)

/** Sends the tap on the button labelled [label]. */
internal fun AnalyticsViewModel.logEvent(label: String) = sendEvent(eventLabel = label)
