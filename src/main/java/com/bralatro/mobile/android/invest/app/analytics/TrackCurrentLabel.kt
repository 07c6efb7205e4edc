package com.bralatro.mobile.android.invest.app.analytics

import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel

// Keeps currentLabel at the title of the user's current price plan (empty while there is none).
suspend fun AnalyticsViewModel.trackCurrentLabel() {
    analyticsPreferences().collect { result ->
        currentLabel.value = result.getOrNull()?.title.orEmpty()
    }
}
