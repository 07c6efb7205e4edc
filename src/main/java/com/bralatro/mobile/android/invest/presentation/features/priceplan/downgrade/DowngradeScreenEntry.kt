package com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade

import androidx.compose.runtime.Composable

/** The downgrade screen: [onDowngradePricePlan] ends the flow once done, [onBack] goes back. */
@Composable
fun DowngradePricePlanScreen(onDowngradePricePlan: () -> Unit, onBack: () -> Unit) =
    DowngradePricePlanScreen(dismiss = onDowngradePricePlan, navigateUp = onBack)
