package com.bralatro.mobile.android.invest.presentation.features.pendingorders.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nortefen.ui.NorteFen

/** The order's summary: the widgets its status came with, drawn as the server-driven widgets are (as FadingWidgetList does). */
@Composable
fun OrderSummary(viewState: PendingOrderDetailsViewState) {
    NorteFen(Modifier.fillMaxWidth(), viewState.components.orEmpty())
}
