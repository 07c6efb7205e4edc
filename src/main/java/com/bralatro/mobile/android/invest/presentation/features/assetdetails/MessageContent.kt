/*
 * Shows a holding's return on investment as a profit and loss summary.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import androidx.compose.runtime.Composable
import app.assetdetails.HoldingViewState
import app.ui.components.profitLossSummary

@Composable
fun MessageContent(messageData: HoldingViewState) {
    // The first value of returnOnInvestment is passed as the profit and the second as the
    // percentage change.
    profitLossSummary(
        profit = messageData.returnOnInvestment.first,
        percentageChange = messageData.returnOnInvestment.second
    )
}
