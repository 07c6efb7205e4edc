/*
 * Keeps isCancellationAvailable in step with the system status repository's isServiceRunningNormal
 * stream.
 */
package com.bralatro.mobile.android.invest.presentation.features.pendingorders.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.systemstatus.SystemService.TRADING

internal fun PendingOrderDetailsViewModel.observeTradingServiceAvailability() {
    viewModelScope.launch {
        // A failed or null response disables cancellation.
        systemStatusRepository.isServiceRunningNormal()
            .observe { response -> setState { copy(isCancellationAvailable = response.getOrNull() ?: false) } }
    }
}
