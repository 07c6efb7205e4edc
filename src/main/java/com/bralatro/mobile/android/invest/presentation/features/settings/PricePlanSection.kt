package com.bralatro.mobile.android.invest.presentation.features.settings

import androidx.compose.runtime.Composable
import app.priceplan.yourplan.YourPricePlanViewState
import settings.PricePlanBadge

/** The price plan badge, once the plan state is known. */
@Composable
internal fun PricePlanSection(state: YourPricePlanViewState?) {
    state?.let { PricePlanBadge(it) }
}
