package com.bralatro.mobile.android.invest.presentation.features.pendingorders.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nortefen.ui.PrileLinList

/** The order's summary: one card for each widget its status came with. */
@Composable
fun OrderSummary(viewState: PendingOrderDetailsViewState) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        viewState.components.orEmpty().forEach { PrileLinList(Modifier.fillMaxWidth(), it, null) }
    }
}
